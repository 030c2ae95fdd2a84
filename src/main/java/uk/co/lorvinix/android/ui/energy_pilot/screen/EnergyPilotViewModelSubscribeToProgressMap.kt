/*
 * Adapts an untyped upstream flow into a flow of progress values. Collecting it wraps the
 * downstream collector, which converts each upstream value before forwarding it.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

/**
 * Flow that emits the progress of every [ItemUpdateState] coming from [upstream].
 */
class EnergyPilotViewModelSubscribeToProgressMap(
    private val upstream: Flow<*>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(EnergyPilotViewModelSubscribeToProgressCollector<Any?>(collector))
    }
}

class EnergyPilotViewModelSubscribeToProgressCollector<T>(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value emits null. Any non-null value that is not an ItemUpdateState throws
        // ClassCastException here.
        downstream.emit((value as ItemUpdateState?).toProgressValue())
    }
}
