/*
 * Merges the per-boiler flows into one stream of the buffer paired with its boilers that can be
 * shown. Each time any input flow emits, `combine` takes the latest value of every flow, drops the
 * nulls, and adds an extra "Z" boiler when the buffer has one.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil

class BoilersCombineFlow(
    private val flowArray: Array<Flow<BufferBoilerItemData?>>,
    private val buffer: Buffer,
    private val viewModel: BufferDetailViewModel,
): Flow<Pair<Buffer, List<BufferBoilerItemData>>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<Buffer, List<BufferBoilerItemData>>>
    ) = combine(*flowArray) {
            // Null entries are removed so that only boilers with data reach the list. The list is
            // mutable so that the extra boiler can be appended.
            val nonNullBoilers: MutableList<BufferBoilerItemData> = it.filterNotNull().toMutableList()
            // An additional boiler is appended at position "Z"
            if (buffer.hasAdditionalBoiler) {
                // The temperature is formatted with one decimal place and a degree sign, and shows
                // "-" when formatting returns null.
                nonNullBoilers.add(
                    BufferBoilerItemData(
                        null,
                        "Z",
                        viewModel.context.getString(R.string.action_buffer_card_boiler),
                        buffer.temperatureBoiler.stringFromValue(1, "°") ?: "-",
                        ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerZ
                    )
                )
            }
            // The result is copied to a read-only list so that the emitted value cannot be changed
            // through the mutable working list.
            val result: Pair<Buffer, List<BufferBoilerItemData>> = Pair(
                first = buffer,
                second = nonNullBoilers.toList()
            )
            result
        }.collect(collector)
}
