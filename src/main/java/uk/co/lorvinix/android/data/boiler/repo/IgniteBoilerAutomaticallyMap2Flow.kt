/*
 * Exposes an OID payload flow as a Boolean flow; collecting it collects the source through
 * IgniteBoilerAutomaticallyMap2Collector, yielding one true per item.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerAutomaticallyMap2Flow(private val flow: Flow<OidPayloadModel>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IgniteBoilerAutomaticallyMap2Collector(collector))
    }
}
