package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel

/**
 * Re-activate eco mode after the eco temperature is changed.
 * If no duration is set, emits success right after saving the temperature.
 */
internal suspend fun CircuitRepository.transformEcoModeTemperature(
    collector: FlowCollector<Any>,
    model: OidPayloadModel,
    systemModel: SystemModel,
    circuit: Circuit,
) {
    // Saved first in both cases, so the new eco temperature is kept even when eco mode is not
    // re-activated.
    saveResultToComponent(systemModel, circuit, model)

    // A duration of zero or less means none was set.
    val flow: Flow<Any> = if (circuit.customDuration > 0L) {
        activateEcoMode(systemModel, circuit)
    } else {
        flowOf(Payload.Success(true))
    }

    // Forwards all values of the chosen flow.
    collector.emitAll(flow)
}
