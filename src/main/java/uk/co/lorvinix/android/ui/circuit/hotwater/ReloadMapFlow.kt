/*
 * Turns a payload flow into a flow of true signals, one for each source payload, by collecting the
 * source through a ReloadMapCollector.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

private class ReloadMapFlow(private val source: Flow<Payload<*>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ReloadMapCollector(collector))
    }
}
