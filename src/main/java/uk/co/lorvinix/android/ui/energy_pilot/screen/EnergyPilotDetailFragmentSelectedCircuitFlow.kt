package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its selected circuit, skipping states without one.
class EnergyPilotDetailFragmentSelectedCircuitFlow(
    private val upstream: Flow<EnergyPilotState>
) : Flow<EnergyPilotCircuit> {
    /**
     * Cold flow: every collect call starts its own upstream collection through a new wrapper
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<EnergyPilotCircuit>) {
        upstream.collect(
            EnergyPilotDetailFragmentSelectedCircuitCollector(collector)
        )
    }
}
