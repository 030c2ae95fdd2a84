/*
 * User actions the tariffs sheet passes to the view model's onEvent.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs

sealed interface ElectricityTariffsEvent {
    data class ChangeSupplier(val supplier: String) : ElectricityTariffsEvent
}
