/*
 * Handles each value from the operation-selection write by storing the new selection on the
 * circuit, resetting the room target temperature to the current program's value, persisting the
 * circuit and emitting true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWin
import uk.co.lorvinix.android.data.types.OidPayloadModel

@Suppress("UNCHECKED_CAST")
internal class SetOperationSelectionMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val circuit: Circuit,
    private val operationSelection: CircuitOperationSelectionAeroWin,
    private val repository: CircuitRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNUSED_VARIABLE")
        val model = value as OidPayloadModel
        circuit.operationSelectionAeroWinEvo = operationSelection
        circuit.targetTemperatureRoom = circuit.roomTargetTemperatureForCurrentProgram
        // Saving comes after both field updates, so the stored circuit holds the new selection and
        // temperature together.
        repository.dao.createOrUpdate(circuit)
        collector.emit(true)
    }
}
