/*
 * Reports true downstream for each upstream payload, without reading the payload or touching any
 * stored boiler.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerAutomaticallyCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<OidPayloadModel> {

    override suspend fun emit(value: OidPayloadModel) {
        collector.emit(true)
    }
}
