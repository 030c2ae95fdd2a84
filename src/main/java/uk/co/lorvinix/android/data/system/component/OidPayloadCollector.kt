package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true downstream for every received value.
 */
class OidPayloadCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value itself is discarded; only its arrival is signalled.
        collector.emit(true)
    }
}
