package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

/**
 * Each answer of the comfort write turns comfort off on the circuit, saves it and emits true
 * (see SetOperationSelectionComfortCollector).
 */
internal class SetOperationSelectionComfortMap(
    private val flow: Flow<Any?>,
    private val circuit: Circuit,
    private val repository: CircuitRepository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SetOperationSelectionComfortCollector(collector, circuit, repository))
    }
}
