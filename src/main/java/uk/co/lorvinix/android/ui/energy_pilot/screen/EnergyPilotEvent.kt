/*
 * Declares the inputs the energy pilot screen can send: toggling hot water, reloading, choosing a
 * circuit or operating mode, and setting an impact value. The impact has two separate events, an
 * optimistic one and a plain one.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode

sealed interface EnergyPilotEvent {
    data class SetHotWaterEnabled(val isEnabled: Boolean) : EnergyPilotEvent
    data object Reload : EnergyPilotEvent
    data class SetCircuit(val circuit: EnergyPilotCircuit) : EnergyPilotEvent
    data class SetOperatingMode(val operatingMode: EnergyPilotOperatingMode) : EnergyPilotEvent
    data class SetOptimisticImpact(val impact: Int) : EnergyPilotEvent
    data class SetImpact(val impact: Int) : EnergyPilotEvent
}
