/*
 * Turns a stream of buffer-and-boilers pairs into a stream of success payloads, one per pair, with
 * the view model's mapDetail doing the mapping inside the paired collector.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.database.Payload

/**
 * Maps each buffer and boilers pair to a successful detail payload.
 */
class BufferDetailViewModelGetBufferMap2(private val source: Flow<Pair<Buffer, List<ModBo>>>, private val viewModel: BufferDetailViewModel) : Flow<Payload.Success<*>> {
    override suspend fun collect(collector: FlowCollector<Payload.Success<*>>) {
        source.collect(BufferDetailViewModelGetBufferMap2Collector(collector, viewModel))
    }
}
