/*
 * Per upstream item, copies the fixed value onto the circuit, saves it and emits true, ignoring
 * the item.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.circuit.model.Circuit

class EnergyControllerValueCollector<T>(
    private val downstream:  FlowCollector<Boolean>,
    private val circuit:     Circuit,
    private val value:       Int,
    private val repository:  CircuitRepository,
) :  FlowCollector<T> {

    override suspend fun emit(value: T) {

        // The this. prefix picks the constructor field, because the emit parameter named value
        // shadows it.
        circuit.energyControllerValue = this.value
        repository.dao.createOrUpdate(circuit)

        return downstream.emit(true)
    }
}
