/*
 * Wraps each upstream string in Payload.Success and emits it downstream, one payload per string,
 * empty strings included.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

class ManualUrlMapCollector(
    private val flow: FlowCollector<Payload<String>> ) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        flow.emit(Payload.Success(value))
    }
}
