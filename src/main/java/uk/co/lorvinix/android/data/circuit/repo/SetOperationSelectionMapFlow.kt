/*
 * Cold flow that, on each collect, runs the upstream write flow through a
 * SetOperationSelectionMapCollector, so every upstream value updates and saves the circuit and
 * yields true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWin

internal class SetOperationSelectionMapFlow(
    private val upstream: Flow<Any?>,
    private val circuit: Circuit,
    private val operationSelection: CircuitOperationSelectionAeroWin,
    private val repository: CircuitRepository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A fresh collector is built per collect call, wrapping that caller's collector.
        upstream.collect(SetOperationSelectionMapCollector(
            collector = collector,
            circuit = circuit,
            operationSelection = operationSelection,
            repository = repository,
        ))
    }
}
