package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every value of the upstream flow to true
 */
class ReloadOidPayloadFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream errors propagate unchanged; an empty upstream yields no emission.
        upstream.collect(ReloadOidPayloadCollector(collector))
    }
}
