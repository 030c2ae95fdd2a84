/*
 * Forwards each state's progress, null included, to the downstream collector unchanged.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class ProgressMapCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<EnergyPilotState> {
    override suspend fun emit(value: EnergyPilotState) {
        val state = value.progress
        downstream.emit(state)
    }
}
