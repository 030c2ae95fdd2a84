/*
 * Emits true at once when the circuit was not in comfort mode; otherwise writes "0" to the
 * comfort-active oid and forwards whatever SetOperationSelectionComfortMap emits for that write.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<Any?>.setOperationSelectionFlatMap(
    wasComfort: Boolean,
    repository: CircuitRepository,
    system: SystemModel?,
    circuit: Circuit,
) {
    val innerFlow: Flow<Any?> = if (wasComfort) {
        // system must be non-null on this branch, or the !! throws before any write starts.
        val writeFlow = repository.writeValue(
            system = system!!,
            item = circuit,
            oid = Oids.comfortActive,
            value = "0",
        )
        SetOperationSelectionComfortMap(flow = writeFlow, circuit = circuit, repository = repository)
    } else {
        flowOf(true)
    }
    emitAll(innerFlow)
}
