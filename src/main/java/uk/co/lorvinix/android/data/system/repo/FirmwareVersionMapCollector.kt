/*
 * Emits one Unit to the wrapped collector per value received, discarding the value.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector

class FirmwareVersionMapCollector<T>(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Unit)
    }
}
