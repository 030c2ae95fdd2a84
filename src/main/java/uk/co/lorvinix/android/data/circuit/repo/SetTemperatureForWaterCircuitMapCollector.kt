/*
 * Ignores the value of each upstream item. For each one it turns on single charge, sets the water
 * target from waterTargetTemperature, saves the circuit and then emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class SetTemperatureForWaterCircuitMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val circuit: Circuit,
    private val repository: CircuitRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            circuit
                .also {
                    // This changes the passed-in circuit in place, so the caller's instance
                    // changes too.
                    it.singleChargeActive =
                        true
                }
                .also { it.targetTemperatureWater = it.waterTargetTemperature() }
                .also { repository.dao.createOrUpdate(it) }
                .let { true }
        )
    }
}
