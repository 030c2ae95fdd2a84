package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the given progress flows and emits the combined progress of their latest values.
 *
 * @param flowArray  the array of flows to be combined.
 */
internal class EnergyPilotViewModelSubscribeToProgressLambda13InlinedCombine1(
    private val flowArray: Array<Flow<Int?>>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Nothing is emitted until every flow has emitted at least once. After that, each new
        // value re-runs combineProgressList on the latest value of every flow, in array order.
        combine(*flowArray) { value ->
            EnergyPilotViewModel.`subscribeToProgress$combineProgressList`(value)
        }.collect(collector)
    }
}
