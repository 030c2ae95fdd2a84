/*
 * Reacts to each value from a comfort write by clearing the circuit's comfort flag, saving the
 * circuit through the repository's dao, then passing true downstream.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

@Suppress("UNCHECKED_CAST")
internal class SetOperationSelectionComfortCollector(
    private val collector: FlowCollector<Boolean>,
    private val circuit: Circuit,
    private val repository: CircuitRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-OidPayloadModel value makes this cast throw before the circuit is changed.
        @Suppress("UNUSED_VARIABLE")
        val model = value as OidPayloadModel
        circuit.comfortActive = false
        repository.dao.createOrUpdate(circuit)
        collector.emit(true)
    }
}
