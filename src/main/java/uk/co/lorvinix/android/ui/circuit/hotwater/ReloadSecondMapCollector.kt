/*
 * Emits true downstream for every payload it receives, ignoring its content, so error payloads
 * also give true.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class ReloadSecondMapCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Payload<*>> {
    override suspend fun emit(value: Payload<*>) {
        collector.emit(true)
    }
}
