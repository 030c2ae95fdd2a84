/*
 * Turns a flow of strings into a flow of success payloads, and each collect call collects the
 * upstream through the success-wrapping collector.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

class ManualUrlMapFlow(
    private val upstream: Flow<String>
) : Flow<Payload<String>> {
    override suspend fun collect(collector: FlowCollector<Payload<String>>) {
        upstream.collect(ManualUrlMapCollector(collector))
    }
}
