/*
 * Reduces each components snapshot to a list of circuits and a flag for whether any hot water
 * entry has energy pilot hot water enabled.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class SubscribeToComponentsCircuitsCollector(
    private val collector: FlowCollector<Pair<List<EnergyPilotCircuit>, Boolean>>
) : FlowCollector<EnergyPilotViewModel.EnergyPilotSystemComponents> {
    override suspend fun emit(value: EnergyPilotViewModel.EnergyPilotSystemComponents) {
        val circuitsMap = value.circuits
            .map { EnergyPilotCircuit(it.id, it.energyControllerValue, it.name) }

        // An empty hot water list gives false.
        val hasHotWaterMap = value.hotWater.any { it.energyPilotHotWater }

        collector.emit(Pair(circuitsMap, hasHotWaterMap))
    }
}
