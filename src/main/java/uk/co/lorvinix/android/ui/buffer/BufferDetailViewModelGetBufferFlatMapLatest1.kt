package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.buffer.model.Buffer

/**
 * Re-emits the buffer every time the boilers of its system change.
 */
class BufferDetailViewModelGetBufferFlatMapLatest1(private val viewModel: BufferDetailViewModel) {
    /**
     * Emits the buffer once per boiler list of its system, and returns only when that boiler
     * stream completes.
     */
    suspend fun invoke(collector: FlowCollector<Buffer>, buffer: Buffer) {
		val lambda = BufferDetailViewModelGetBufferLambda3Flow(viewModel.boilerRepo.streamForSystem(buffer.systemID), buffer)

		collector.emitAll(lambda)
    }
}
