/*
 * Replaces every payload, whatever its kind or content, with true, so downstream only learns that
 * a payload arrived.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class ReloadMapCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Payload<*>> {
    override suspend fun emit(value: Payload<*>) {
        collector.emit(true)
    }
}
