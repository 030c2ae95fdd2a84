/*
 * Exposes source as a Flow<Unit?>. Each collect starts a fresh collection of source, routed
 * through AcceptLegalDocumentsMapCollector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AcceptLegalDocumentsMapFlow(
    private val source: Flow<Any?>,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(AcceptLegalDocumentsMapCollector<Any?>(collector))
    }
}
