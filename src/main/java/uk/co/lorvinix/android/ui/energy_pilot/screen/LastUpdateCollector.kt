/*
 * Shows the last-update text; a null string leaves the previous text in place rather than clearing
 * it.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

private class LastUpdateCollector(private val fragment: EnergyPilotDetailFragment) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value != null) {
            fragment.viewBinding?.lastUpdate?.text = value
        }
    }
}
