/*
 * Exposes a payload flow as a Boolean flow; each collect call collects the source anew through
 * IgniteBoilerNowMap2Collector.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerNowMap2Flow(private val flow: Flow<OidPayloadModel>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IgniteBoilerNowMap2Collector(collector))
    }
}
