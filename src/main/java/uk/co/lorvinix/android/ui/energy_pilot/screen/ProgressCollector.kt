/*
 * Shows the progress indicator with the given value, or hides it when the value is null.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

private class ProgressCollector(private val fragment: EnergyPilotDetailFragment) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        fragment.viewBinding?.progressIndicator?.visibility = if (value != null) View.VISIBLE else View.GONE
        // Null also sets progress to 0, so no stale value remains.
        fragment.viewBinding?.progressIndicator?.progress = value ?: 0
    }
}
