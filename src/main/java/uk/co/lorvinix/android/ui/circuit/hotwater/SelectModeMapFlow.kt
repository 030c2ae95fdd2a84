/*
 * Adapts a payload flow into a flow of program button Loading actions, one for each source
 * payload, through a SelectModeMapCollector.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

private class SelectModeMapFlow(private val source: Flow<Payload<*>>) :
    Flow<HotWaterProgramButtonAction> {
    override suspend fun collect(collector: FlowCollector<HotWaterProgramButtonAction>) {
        source.collect(SelectModeMapCollector(collector))
    }
}
