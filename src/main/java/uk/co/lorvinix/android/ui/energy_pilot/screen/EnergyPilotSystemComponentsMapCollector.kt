/*
 * Maps each system model to an energy pilot components value and hands it straight on to the
 * wrapped collector.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.model.SystemModel

class EnergyPilotSystemComponentsMapCollector(
    private val collector: FlowCollector<EnergyPilotViewModel.EnergyPilotSystemComponents>,
    private val model: EnergyPilotViewModel
) : FlowCollector<SystemModel> {
    override suspend fun emit(value: SystemModel) {
        // The view model decides which circuits qualify, and a null hot water list becomes an
        // empty one.
        collector.emit(
            EnergyPilotViewModel.EnergyPilotSystemComponents(
                model.getQualifiedCircuits(value),
                value.hotWater ?: emptyList()
            )
        )
    }
}
