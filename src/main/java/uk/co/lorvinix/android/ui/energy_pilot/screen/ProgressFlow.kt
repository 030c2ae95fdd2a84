/*
 * Maps EnergyPilotState into its progress value, wrapping each downstream collector in a
 * ProgressMapCollector.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProgressFlow(private val upstream: Flow<EnergyPilotState>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(ProgressMapCollector(collector))
    }
}
