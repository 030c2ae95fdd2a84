/*
 * Exposes a comfort-correction write as a Boolean flow. Collecting it collects the payload source,
 * and for each payload the correction is applied and saved before true is emitted.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

class SetComfortCorrectionFlow(
    private val source: Flow<OidPayloadModel>,
    private val circuit: Circuit,
    private val correction: Float,
    private val dao: CircuitRepository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SetComfortCorrectionCollector(collector, circuit, correction, dao))
    }
}
