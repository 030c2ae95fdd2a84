/*
 * Turns an upstream payload flow into a Boolean flow that emits one true per upstream element; an
 * empty upstream emits nothing.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class IgniteBoilerAutomaticallyFlow(
    private val upstream: Flow<OidPayloadModel>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IgniteBoilerAutomaticallyCollector(collector))
    }
}
