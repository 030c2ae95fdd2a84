/*
 * Forwards only the progress value of each update state, and passes null downstream when the state
 * itself is null.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

class LoadDataProgressMapCollector(
    private val flow: FlowCollector<Int?>
) : FlowCollector<ItemUpdateState?> {
    override suspend fun emit(value: ItemUpdateState?) {
        flow.emit(value?.progress)
    }
}
