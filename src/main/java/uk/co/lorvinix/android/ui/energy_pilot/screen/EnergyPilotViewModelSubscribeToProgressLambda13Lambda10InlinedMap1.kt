/*
 * Cold flow adapter for hot water update states: each upstream value yields one nullable progress
 * emission, and the downstream collector receives values in upstream order.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.component.ItemUpdateState

/**
 * Maps each [ItemUpdateState] of [upstream] to its progress.
 */
internal class EnergyPilotViewModelSubscribeToProgressLambda13Lambda10InlinedMap1(
    private val upstream: Flow<Any?>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(object : FlowCollector<Any?> {
            // The safe call forwards null instead of dropping it, so downstream sees a null for a
            // missing state. A non-ItemUpdateState value fails the cast.
            override suspend fun emit(value: Any?) =
                collector.emit((value as ItemUpdateState?)?.progress)
        })
    }
}
