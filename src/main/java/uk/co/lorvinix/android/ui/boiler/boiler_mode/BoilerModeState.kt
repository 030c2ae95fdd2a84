/*
 * Models what the boiler-mode screen can show: two placeholder objects for loading and
 * not-in-special-mode, and two data classes with the text and values for manual and sweeper modes.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData

sealed class BoilerModeState {
    object Loading : BoilerModeState()

    object NotInSpecialMode : BoilerModeState()

    data class BoilerManualModeState(
        val name: String,
        val operatingPhase: String,
        val minTemperature: Float,
        val maxTemperature: Float,
        val currentTemperature: String,
        val selectedTemperature: Float,
    ) : BoilerModeState()

    data class BoilerSweeperModeState(
        val name: String,
        val phase: SimpleInfoListItemData,
        val timerTitle: String,
        val timerValue: String?,
        val infoItems: List<SimpleInfoListItemData>,
    ) : BoilerModeState()
}
