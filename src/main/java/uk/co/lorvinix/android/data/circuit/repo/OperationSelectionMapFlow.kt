/*
 * Turns a Flow<Boolean> into a Flow<Unit>. It collects the upstream through an
 * OperationSelectionFlowCollector, which gets the downstream collector, the circuit and the
 * repository.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class OperationSelectionMapFlow(
    private val `$this_unsafeTransform`: Flow<Boolean>,
    private val `$component`: Circuit,
    private val `this$0`: CircuitRepository,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing runs until collect is called. Each call starts a fresh collection of the
        // upstream flow.
        `$this_unsafeTransform`.collect(OperationSelectionFlowCollector(collector, `$component`, `this$0`))
    }
}
