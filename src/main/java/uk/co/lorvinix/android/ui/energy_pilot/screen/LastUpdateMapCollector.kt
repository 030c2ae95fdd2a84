/*
 * Formats each state's last-update holder with the fragment's context; emits null when either the
 * context or the holder is missing.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class LastUpdateMapCollector(
    private val downstream: FlowCollector<String?>,
    private val fragment: EnergyPilotDetailFragment) : FlowCollector<EnergyPilotState> {
    override suspend fun emit(value: EnergyPilotState) {
        downstream.emit(fragment.context?.let { value.lastUpdateDateStringHolder?.format(it) })
    }
}
