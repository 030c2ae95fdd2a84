/*
 * Presents a flow of update states as a flow of their progress values.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

private class LoadDataProgressFlow(private val source: Flow<ItemUpdateState?>) :
    Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collect call collects the source again through a new progress collector and
        // suspends until the source ends.
        source.collect(LoadDataProgressCollector(collector))
    }
}
