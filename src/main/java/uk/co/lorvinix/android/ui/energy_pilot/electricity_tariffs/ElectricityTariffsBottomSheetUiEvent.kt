/*
 * Signals the tariffs sheet reacts to: Close dismisses it, and ShowGenericError shows a generic
 * error dialog.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs

sealed interface ElectricityTariffsBottomSheetUiEvent {
    data object Close : ElectricityTariffsBottomSheetUiEvent
    data object ShowGenericError : ElectricityTariffsBottomSheetUiEvent
}
