/*
 * Turns each incoming OID payload into a true signal for the downstream Boolean collector,
 * ignoring the payload's contents.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerAutomaticallyMap2Collector(private val flow: FlowCollector<Boolean>) : FlowCollector<OidPayloadModel> {
    override suspend fun emit(it: OidPayloadModel) {
        return flow.emit(true)
    }
}
