package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.SystemComponent

/**
 * Emits everything the view model maps from the component's boilers and the given buffer.
 */
class BufferDetailViewModelGetBufferFlatMapLatest2(private val viewModel: BufferDetailViewModel, private val component: SystemComponent) {
    /**
     * A null buffer is passed to mapBoilersToBuffer unchanged, and this suspends until the
     * returned flow completes.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, buffer: Buffer?) {
		val lambda = viewModel.mapBoilersToBuffer(component.systemID, buffer)

		return collector.emitAll(lambda)
    }
}
