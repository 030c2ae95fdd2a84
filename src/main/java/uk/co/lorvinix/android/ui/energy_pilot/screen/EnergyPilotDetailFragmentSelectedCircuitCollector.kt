/*
 * Forwards each state's selected circuit to the wrapped collector, dropping any state whose
 * selected circuit is null without emitting anything.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class EnergyPilotDetailFragmentSelectedCircuitCollector(
    private val collector: FlowCollector<EnergyPilotCircuit>
) : FlowCollector<EnergyPilotState> {
    override suspend fun emit(value: EnergyPilotState) {
        value.selectedCircuit?.let { collector.emit(it) }
    }
}
