/*
 * Wraps a payload flow as a Boolean flow that yields true once for each source payload. Each call
 * to collect collects the source again.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.OidPayloadModel

class LoadSingleChargeStatusFlow(
    private val source: Flow<OidPayloadModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadSingleChargeStatusCollector(collector))
    }
}
