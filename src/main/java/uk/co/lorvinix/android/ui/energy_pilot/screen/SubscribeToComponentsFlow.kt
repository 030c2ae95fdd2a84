/*
 * Turns a boiler stream into pairs of last update date and energy pilot operating mode by
 * collecting through a mapping collector.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.boiler.model.Boiler

class SubscribeToComponentsFlow(
    private val source: Flow<Boiler>
) : Flow<Pair<Any?, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
        source.collect(
            SubscribeToComponentsMapCollector(collector)
        )
    }
}
