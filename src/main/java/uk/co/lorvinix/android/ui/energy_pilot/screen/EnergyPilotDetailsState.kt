/*
 * Holds the available circuits, the operating mode and whether hot water is enabled, with equality
 * compared by value.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode

data class EnergyPilotDetailsState(
    val availableCircuits: List<EnergyPilotCircuit>,
    val energyPilotOperatingMode: EnergyPilotOperatingMode,
    val isHotWaterEnabled: Boolean
)
