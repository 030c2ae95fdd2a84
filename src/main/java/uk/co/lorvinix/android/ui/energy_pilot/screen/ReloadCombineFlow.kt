package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The first Unit appears only after every flow has emitted once; with no flows, nothing is
 * emitted.
 */
class ReloadCombineFlow(
    private val flows: Array<Flow<Boolean>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Emits Unit each time any of the combined flows produces a value
        combine(
            flows.asList()
        ) {
        }.collect(collector)
    }
}
