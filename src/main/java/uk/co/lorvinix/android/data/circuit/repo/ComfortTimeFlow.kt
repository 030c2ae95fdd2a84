/*
 * Wraps a flow of OID payloads as a Boolean flow: collecting it collects the source, with a
 * ComfortTimeCollector turning every payload, even null, into a save and a true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class ComfortTimeFlow(
    private val flow:       Flow<OidPayloadModel?>,
    private val circuit:    Circuit,
    private val repository: CircuitRepository,
) :  Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            ComfortTimeCollector(collector, circuit, repository)
        )
    }
}
