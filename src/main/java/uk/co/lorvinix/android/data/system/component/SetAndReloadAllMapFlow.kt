/*
 * Turns each array from upstream into a single true, subscribing upstream only when collected.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetAndReloadAllMapFlow(private val upstream: Flow<Array<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SetAndReloadAllMapCollector(collector))
    }
}
