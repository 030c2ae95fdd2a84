/*
 * Forwards each update state's progress to the wrapped collector, and emits null rather than
 * dropping the item when the state itself is null.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

public class BufferDetailViewModelGetBufferMap1Collector(private val collector: FlowCollector<Int?>) : FlowCollector<ItemUpdateState?> {
    override suspend fun emit(value: ItemUpdateState?) {
        collector.emit(value?.progress)
    }
}
