/*
 * Turns each integer it collects into a SetOptimisticImpact event passed to the fragment's view
 * model, one event per value in arrival order.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

class EnergyPilotDetailFragmentSetOptimisticImpactCollector(
    private val fragment: EnergyPilotDetailFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.viewModel.onEvent(EnergyPilotEvent.SetOptimisticImpact(value))
    }
}
