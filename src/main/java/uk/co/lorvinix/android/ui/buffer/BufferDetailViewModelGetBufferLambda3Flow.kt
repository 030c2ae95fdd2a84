/*
 * Turns each boiler list from the source into an emission of the given buffer, which carries that
 * list when it is passed on.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer

public class BufferDetailViewModelGetBufferLambda3Flow(private val source: Flow<List<ModBo>>, private val buffer: Buffer) : Flow<Buffer> {
    override suspend fun collect(
        collector: FlowCollector<Buffer>
    ) {
        // Each collect call subscribes to the source anew, wrapping the downstream collector.
        source.collect(BufferDetailViewModelGetBufferLambda3Collector(collector, buffer))
    }
}
