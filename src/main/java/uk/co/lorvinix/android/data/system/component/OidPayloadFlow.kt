/*
 * Wraps an upstream flow so that OidPayloadCollector passes each of its values on to the collector
 * as true.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OidPayloadFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OidPayloadCollector(collector))
    }
}
