/*
 * Turns every upstream value into the current list of locally stored systems by wrapping each
 * collector in RefreshAllSystemsCollector.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshAllSystemsMap(
    private val upstream: Flow<Any?>,
    private val repository: SystemRepository
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshAllSystemsCollector(collector, repository))
    }
}
