/*
 * Reacts to one-off UI events from the energy pilot screen by telling the fragment to show its
 * generic error.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class EnergyPilotDetailFragmentGenericErrorCollector(
    private val fragment: EnergyPilotDetailFragment
) : FlowCollector<EnergyPilotUiEvent> {
    override suspend fun emit(value: EnergyPilotUiEvent): Unit = when (value) {
        is EnergyPilotUiEvent.ShowGenericError -> fragment.showGenericError()
    }
}
