package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer

public class BufferDetailViewModelGetBufferLambda3Collector(private val collector: FlowCollector<Buffer>, private val buffer: Buffer) : FlowCollector<List<ModBo>> {
    /**
     * The shared buffer is changed in place, so references emitted earlier also see the newest
     * boilers.
     */
    override suspend fun emit(value: List<ModBo>) {
        // Merge the boilers into the buffer
        buffer.boilers = value

        // Emit the buffer with the boilers
        collector.emit(buffer)
    }
}
