/*
 * Returns a collector block that emits exactly one pair of the given buffer and the boiler list,
 * with the list unchanged.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer

internal fun emitBufferList(
    buffer: Buffer,
    list: List<BufferBoilerItemData>
): suspend FlowCollector<Pair<Buffer, List<BufferBoilerItemData>>>.() -> Unit = {
    emit(
        value = Pair(
            first = buffer,
            second = list
        )
    )
}
