/*
 * Turns a stream of system models into a stream of energy pilot component snapshots by routing
 * each value through a mapping collector that wraps the downstream collector.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.model.SystemModel

class EnergyPilotSystemComponentsFlow(
    private val source: Flow<SystemModel>,
    private val model: EnergyPilotViewModel,
) : Flow<EnergyPilotViewModel.EnergyPilotSystemComponents> {
    override suspend fun collect(collector: FlowCollector<EnergyPilotViewModel.EnergyPilotSystemComponents>) {
        // Each collect call gets its own mapping collector.
        source.collect(
            EnergyPilotSystemComponentsMapCollector(
                collector,
                model
            )
        )
    }
}
