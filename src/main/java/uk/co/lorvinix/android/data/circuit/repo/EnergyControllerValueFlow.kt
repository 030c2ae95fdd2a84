/*
 * Exposes an OID payload flow as a Boolean flow; each collection builds a new
 * EnergyControllerValueCollector, so every source item, null included, sets the fixed value, saves
 * the circuit and yields true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

class EnergyControllerValueFlow(
    private val flow:        Flow<OidPayloadModel?>,
    private val circuit:     Circuit,
    private val value:       Int,
    private val repository:  CircuitRepository,
) :  Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            EnergyControllerValueCollector(
                collector,
                circuit,
                value,
                repository
            )
        )
    }
}
