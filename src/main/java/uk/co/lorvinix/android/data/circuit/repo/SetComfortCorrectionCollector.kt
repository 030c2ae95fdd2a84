/*
 * For each payload, sets the circuit's comfort correction, saves the circuit through the
 * repository dao, then emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

class SetComfortCorrectionCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val circuit: Circuit,
    private val correction: Float,
    private val dao: CircuitRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val payload = value as OidPayloadModel
        circuit.comfortCorrection = correction
        // If this save throws, true is never emitted for that payload.
        dao.dao.createOrUpdate(circuit)
        collector.emit(true)
    }
}
