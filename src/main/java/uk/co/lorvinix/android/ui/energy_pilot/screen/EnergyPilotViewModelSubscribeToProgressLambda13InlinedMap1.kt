/*
 * Cold flow adapter turning each upstream item update state into its nullable progress, with one
 * downstream emission per upstream value and no filtering.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.system.component.ItemUpdateState

/**
 * Maps each [ItemUpdateState] of [upstream] to its progress.
 */
internal class EnergyPilotViewModelSubscribeToProgressLambda13InlinedMap1(
    private val upstream: Flow<Any?>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(object : FlowCollector<Any?> {
            // A null upstream value emits null rather than being skipped, and any value that is
            // not an ItemUpdateState fails the cast.
            override suspend fun emit(value: Any?) =
                collector.emit((value as ItemUpdateState?)?.progress)
        })
    }
}
