/*
 * Emits true downstream once for every OID payload received; the payload's fields are never read.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerNowMap2Collector(private val flow: FlowCollector<Boolean>) : FlowCollector<OidPayloadModel> {
    override suspend fun emit(it: OidPayloadModel) {
        return flow.emit(true)
    }
}
