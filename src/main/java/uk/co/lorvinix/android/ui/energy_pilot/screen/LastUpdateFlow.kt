/*
 * Maps EnergyPilotState into formatted last-update strings, passing the fragment along so the map
 * step can read its context.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LastUpdateFlow(
    private val upstream: Flow<EnergyPilotState>,
    private val fragment: EnergyPilotDetailFragment) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LastUpdateMapCollector(collector, fragment))
    }
}
