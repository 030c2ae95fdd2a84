/*
 * Converts a stream of update states into a stream of their progress values, passing null through
 * where a state is absent.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

/**
 * Maps each update state to its progress.
 */
public class BufferDetailViewModelGetBufferMap1(private val source: Flow<ItemUpdateState?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(BufferDetailViewModelGetBufferMap1Collector(collector))
    }
}
