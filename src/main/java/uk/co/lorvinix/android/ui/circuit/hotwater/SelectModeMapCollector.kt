/*
 * Wraps each payload in a Loading action for the hot water program button and forwards it.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class SelectModeMapCollector(private val collector: FlowCollector<HotWaterProgramButtonAction>) :
    FlowCollector<Payload<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Payload<*>) {
        // Type erasure means this cast is not checked at runtime, so callers must supply payloads
        // that carry Boolean values.
        collector.emit(HotWaterProgramButtonAction.Loading(value as Payload<Boolean>))
    }
}
