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
 * Saves the written value to the circuit component, then re-activates
 * comfort mode when a custom duration is set, or simply emits success.
 */
internal suspend fun CircuitRepository.transformComfortModeTemperature(
    collector: FlowCollector<Any>,
    model: OidPayloadModel,
    systemModel: SystemModel,
    circuit: Circuit,
) {
    // Runs before the branch, so the written value is saved whether or not comfort mode is
    // re-activated.
    saveResultToComponent(systemModel, circuit, model)

    // Zero or a negative duration counts as no custom duration, so comfort mode is not
    // re-activated.
    val flow: Flow<Any> = if (circuit.customDuration > 0L) {
        activateComfortMode(systemModel, circuit)
    } else {
        flowOf(Payload.Success(true))
    }

    // Every value of the chosen flow is passed on to the collector.
    collector.emitAll(flow)
}
