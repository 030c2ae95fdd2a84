/*
 * Declares one-off signals for the energy pilot UI, here only a generic error.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

sealed interface EnergyPilotUiEvent  {
    data object ShowGenericError : EnergyPilotUiEvent
}
