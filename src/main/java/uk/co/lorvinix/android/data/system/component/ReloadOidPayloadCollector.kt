package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true downstream for every received value.
 */
class ReloadOidPayloadCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Discards the value; downstream only learns that one arrived.
        collector.emit(true)
    }
}
