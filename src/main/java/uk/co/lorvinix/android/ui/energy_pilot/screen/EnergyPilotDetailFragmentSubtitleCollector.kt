/*
 * Shows or hides the fragment's subtitle area for each subtitle string it collects.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EnergyPilotDetailFragmentSubtitleCollector(
    private val scope: CoroutineScope,
    private val fragment: EnergyPilotDetailFragment
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null, empty or whitespace-only text such as "  " hides the container instead of showing
        // a blank line.
        if (value.isNullOrBlank()) {
            // If viewBinding is null, the update is skipped.
            fragment.viewBinding?.subtitleContainer?.visibility = View.GONE
        } else {
            // The text is set before the container becomes visible, so it never shows the previous
            // subtitle.
            fragment.viewBinding?.subtitleText?.text = value
            fragment.viewBinding?.subtitleContainer?.visibility = View.VISIBLE
        }
    }
}
