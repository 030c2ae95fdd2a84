package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its subtitle text, resolved against the fragment's context.
class EnergyPilotDetailFragmentSubtitleFlow(
    private val upstream: Flow<EnergyPilotState>,
    private val fragment: EnergyPilotDetailFragment
) : Flow<String?> {
    /**
     * Mapping runs per collection; states arriving while the fragment has no context produce null
     * subtitles.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            EnergyPilotDetailFragmentSubtitleMapCollector(collector, fragment)
        )
    }
}
