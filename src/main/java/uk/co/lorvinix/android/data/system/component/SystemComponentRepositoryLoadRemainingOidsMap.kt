/*
 * Wraps a Unit flow so that each emission reaches the downstream collector as true, by collecting
 * the source through a mapping collector.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SystemComponentRepositoryLoadRemainingOidsMap(
    private val originalFlow: Flow<Unit>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return originalFlow.collect(SystemComponentRepositoryLoadRemainingOidsMapCollector(collector))
    }
}
