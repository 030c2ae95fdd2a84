/*
 * Merges several payload flows into one flow of arrays, each holding the latest payload from every
 * input, in input order.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

import uk.co.lorvinix.android.data.database.Payload

class SetHotWaterEnabledCombineFlow(
    private val flows: Array<Flow<Payload>>
) : Flow<Array<Payload>> {
    override suspend fun collect(collector: FlowCollector<Array<Payload>>) {
        // No array is emitted until every input flow has produced a value; after that, each new
        // value yields a fresh array.
        combine(
            flows.asList()
        ) { array: Array<Payload> ->
            array
        }.collect(collector)
    }
}
