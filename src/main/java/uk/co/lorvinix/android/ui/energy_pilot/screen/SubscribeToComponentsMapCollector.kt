/*
 * Maps each boiler to a pair of its last update date and energy pilot operating mode, both typed
 * as Any?.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.boiler.model.Boiler

class SubscribeToComponentsMapCollector(
    private val collector: FlowCollector<Pair<Any?, Any?>>
) : FlowCollector<Boiler> {
    override suspend fun emit(value: Boiler) {
        collector.emit(Pair(value.lastUpdateDate, value.energyPilotOperatingMode))
    }
}
