package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

/** Collector body for [disableComfortFlow]: marks comfort as inactive, saves the circuit and emits true. */
internal suspend fun CircuitRepository.disableComfortEmit(
    collector: FlowCollector<Boolean>,
    circuit: Circuit,
    model: OidPayloadModel,
) {
    // The flag is set before saving, so the stored circuit shows comfort off before true is
    // emitted.
    circuit.comfortActive = false
    dao.createOrUpdate(circuit)
    collector.emit(true)
}
