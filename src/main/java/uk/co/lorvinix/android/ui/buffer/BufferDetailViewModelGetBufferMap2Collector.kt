/*
 * Receives each buffer-and-boilers pair, asks the view model to build its detail, and emits that
 * detail wrapped as a success payload.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.database.Payload

public class BufferDetailViewModelGetBufferMap2Collector(private val collector: FlowCollector<Payload.Success<*>>, private val viewModel: BufferDetailViewModel) : FlowCollector<Pair<Buffer, List<ModBo>>> {
    override suspend fun emit(value: Pair<Buffer, List<ModBo>>) {
        // The whole pair is handed over, so mapDetail is left to split the buffer from its
        // boilers.
        val detail = viewModel.mapDetail(value)
        collector.emit(Payload.Success(detail))
    }
}
