/*
 * Turns an OID payload flow into a Boolean flow that applies a fixed duration to a circuit;
 * nothing happens until it is collected, then each source item causes one save and one true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.Duration

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

class DurationFlow(
    private val flow:       Flow<OidPayloadModel?>,
    private val circuit:    Circuit,
    private val duration:   Duration?,
    private val repository: CircuitRepository,
) :  Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(DurationCollector(collector,circuit, duration, repository))
    }
}
