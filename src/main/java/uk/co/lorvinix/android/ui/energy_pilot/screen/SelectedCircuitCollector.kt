/*
 * Sets the wheel's current-value text to the circuit title string, filled with the selected
 * circuit's name; nothing happens when the fragment has no binding.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.R
import app.ui.util.ResourceText

private class SelectedCircuitCollector(private val fragment: EnergyPilotDetailFragment) :
    FlowCollector<EnergyPilotCircuit> {

    override suspend fun emit(value: EnergyPilotCircuit) {
        fragment.viewBinding?.wheel?.setCurrentValueText(
            ResourceText.format(
                R.string.energy_pilot_form_circuit_title,
                ResourceText.of(value.name)
            )
        )
    }
}
