/*
 * Forwards each update state to the wrapped collector as its progress value alone.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

internal class LoadDataProgressCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<ItemUpdateState?> {
    override suspend fun emit(value: ItemUpdateState?) {
        // A null state is passed on as null progress, not skipped.
        collector.emit(value?.progress)
    }
}
