/*
 * Returns an error handler that ignores the thrown exception and emits the buffer with an empty
 * boiler list, so collectors still receive the buffer.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer

internal fun emitBufferNoBoilers(
    buffer: Buffer
): suspend FlowCollector<Pair<Buffer, List<BufferBoilerItemData>>>.(t: Throwable) -> Unit = {
    emit(
        value = Pair(
            first = buffer,
            second = emptyList()
        )
    )
}
