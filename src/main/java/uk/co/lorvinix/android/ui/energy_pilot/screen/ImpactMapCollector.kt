/*
 * Turns each EnergyPilotState into a triple of current impact, interactive flag and hot-water
 * flag; the flag is null when details hold no value.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class ImpactMapCollector(private val downstream: FlowCollector<Triple<Int?, Boolean, Boolean?>>):
    FlowCollector<EnergyPilotState> {
    override suspend fun emit(value: EnergyPilotState) {
        val item = value
        downstream.emit(
            Triple(
                item.currentImpact,
                item.isInteractive,
                item.details.value?.isHotWaterEnabled
            )
        )
    }
}
