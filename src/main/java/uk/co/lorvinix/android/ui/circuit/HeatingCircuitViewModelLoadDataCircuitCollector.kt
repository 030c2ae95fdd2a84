package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class HeatingCircuitViewModelLoadDataCircuitCollector(
    private val downstream: FlowCollector<Circuit>,
    private val viewModel: HeatingCircuitViewModel
) : FlowCollector<Circuit> {
    override suspend fun emit(circuit: Circuit) {
        // Attach the boilers of the circuit's system before passing it on
        circuit.boilers = viewModel.boilerRepo.getForSystem(circuit.systemID)
        // Reached only after the boiler lookup returns; an exception there ends collection without
        // emitting this circuit.
        downstream.emit(circuit)
    }
}
