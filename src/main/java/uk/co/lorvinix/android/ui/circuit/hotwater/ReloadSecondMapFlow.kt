/*
 * Maps each payload of the source flow to true through a ReloadSecondMapCollector.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

private class ReloadSecondMapFlow(private val source: Flow<Payload<*>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The collect call suspends until the source flow completes or fails.
        source.collect(ReloadSecondMapCollector(collector))
    }
}
