/*
 * Collector that writes the negated flag and the water program temperature into the circuit, saves
 * it, then emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType

class SingleChargeToggleMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val circuit: Circuit,
    private val currentSingleChargeActive: Boolean,
    private val repository: CircuitRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        circuit
            .also { it.singleChargeActive = currentSingleChargeActive.not() }
            .also { it.targetTemperatureWater = it.temperature(HeatingProgramType.water) }
            .also { repository.dao.createOrUpdate(it) }
        // Emitted only after createOrUpdate returns. If saving throws, nothing is emitted.
        collector.emit(true)
    }
}
