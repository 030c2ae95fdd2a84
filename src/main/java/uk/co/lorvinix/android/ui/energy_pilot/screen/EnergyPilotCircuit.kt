/*
 * Immutable value holding an id, a name and a nullable impact; equality compares all three.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

data class EnergyPilotCircuit(
    val id: Int,
    val impact: Int?,
    val name: String
)
