/*
 * Formats each state's subtitle with the fragment's context and forwards the result, sending null
 * when either the context or the subtitle is missing.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class EnergyPilotDetailFragmentSubtitleMapCollector(
    private val collector: FlowCollector<String?>,
    private val fragment: EnergyPilotDetailFragment
) : FlowCollector<EnergyPilotState> {
    override suspend fun emit(value: EnergyPilotState) {
        collector.emit(fragment.context?.let { value.subtitle?.format(it) })
    }
}
