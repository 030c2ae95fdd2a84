/*
 * Forwards each upstream emission to the wrapped collector without looking at the value, which
 * suits a downstream typed Any?.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream Unit to true.
internal class SystemComponentRepositoryLoadRemainingOidsMapCollector<T : Unit>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(true)
    }
}
