/*
 * Turns a flow of update states into a flow of their progress values by collecting the upstream
 * through the progress collector.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

class LoadDataProgressMapFlow(
    private val upstream: Flow<ItemUpdateState?>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(LoadDataProgressMapCollector(collector))
    }
}
