/*
 * Reports each received value as a single true to the downstream Boolean collector. The value's
 * content is discarded.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class LoadSingleChargeStatusCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an OidPayloadModel throws ClassCastException here, so true is not
        // emitted for it.
        @Suppress("UNCHECKED_CAST")
        val payload = value as OidPayloadModel
        collector.emit(true)
    }
}
