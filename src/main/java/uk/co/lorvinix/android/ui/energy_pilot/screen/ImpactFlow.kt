/*
 * Maps a stream of EnergyPilotState into impact triples by wrapping each downstream collector in
 * an ImpactMapCollector.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ImpactFlow(private val upstream: Flow<EnergyPilotState>):
    Flow<Triple<Int?, Boolean, Boolean?>> {
    override suspend fun collect(collector: FlowCollector<Triple<Int?, Boolean, Boolean?>>) {
        upstream.collect(ImpactMapCollector(collector))
    }
}
