/*
 * Ignores the contents of each received array and emits true downstream instead.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector

class SetAndReloadAllMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Array<Boolean>> {
    override suspend fun emit(value: Array<Boolean>) = collector.emit(true)
}
