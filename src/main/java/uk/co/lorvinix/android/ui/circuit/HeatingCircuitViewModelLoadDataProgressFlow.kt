/*
 * Turns an ItemUpdateState? flow into a progress flow. Each collection subscribes upstream through
 * HeatingCircuitViewModelLoadDataProgressCollector, so a null state becomes null progress.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.component.ItemUpdateState

class HeatingCircuitViewModelLoadDataProgressFlow(
    private val upstream: Flow<ItemUpdateState?>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(HeatingCircuitViewModelLoadDataProgressCollector(collector))
    }
}
