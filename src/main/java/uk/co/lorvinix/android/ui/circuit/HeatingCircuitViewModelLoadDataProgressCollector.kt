/*
 * Maps each ItemUpdateState? to its progress value. A null state is forwarded as null progress
 * rather than skipped.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

class HeatingCircuitViewModelLoadDataProgressCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<ItemUpdateState?> {
    override suspend fun emit(updateState: ItemUpdateState?) {
        downstream.emit(updateState?.progress)
    }
}
