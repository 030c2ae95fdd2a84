/*
 * Flow wrapper that routes each upstream value through a mapping collector that writes to the
 * downstream collector; upstream starts only when collect runs.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the mapping collector of subscribeToComponents.
 */
internal class EnergyPilotViewModelSubscribeToComponentsInlinedMap2(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh wrapping collector is built for every collect call.
        upstream.collect(`EnergyPilotViewModel$subscribeToComponents$$inlined$map$2$2`<Any?>(collector))
    }
}
