/*
 * Wraps source as a Flow<Unit?>. Every collect re-collects source through
 * ChangePasswordMapCollector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordMapFlow(
    private val source: Flow<Any?>,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(ChangePasswordMapCollector<Any?>(collector))
    }
}
