package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

/**
 * For each upstream value, turns comfort off on the circuit, saves it
 * and emits true.
 */
internal fun CircuitRepository.disableComfortFlow(
    upstream: Flow<OidPayloadModel>,
    circuit: Circuit,
): Flow<Boolean> = upstream.transform { model ->
    disableComfortEmit(this, circuit, model)
}
