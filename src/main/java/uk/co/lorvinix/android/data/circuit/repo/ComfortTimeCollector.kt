/*
 * Per upstream item, whatever its value, marks comfort active on the shared circuit and saves it
 * through the repository DAO before signalling true downstream.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.circuit.model.Circuit

internal class ComfortTimeCollector<T>(
    private val downstream:  FlowCollector<Boolean>,
    private val circuit:     Circuit,
    private val repository:  CircuitRepository,
) :  FlowCollector<T> {

    override suspend fun emit(value: T) {

        circuit.comfortActive = true
        repository.dao.createOrUpdate(circuit)

        return downstream.emit(true)
    }
}
