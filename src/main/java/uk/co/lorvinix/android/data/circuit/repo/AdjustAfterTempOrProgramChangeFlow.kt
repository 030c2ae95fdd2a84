package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.logw

/**
 * Runs [adjustFlow], then writes the duration and, if given, the holiday date,
 * re-reads the custom and target room temperatures and saves the circuit.
 * Emits Loading first, then Success; if a step fails the circuit is still
 * saved and Error is emitted.
 */
internal fun CircuitRepository.adjustAfterTempOrProgramChangeFlow(
    adjustFlow: Flow<Any>,
    systemModel: SystemModel,
    circuit: Circuit,
    duration: Duration,
    holiday: LocalDate?,
) = flow {
    // Loading always comes first, before any step runs.
    emit(Payload.Loading)
    try {
        // Each flow is fully collected before the next starts, so the steps run in this order and
        // their values are dropped.
        adjustFlow.collect()
        durationFlow(systemModel, circuit, duration).collect()
        if (holiday != null) {
            holidayFlow(systemModel, circuit, holiday).collect()
        }
        // The temperatures are re-read only after the duration and holiday writes.
        readTempFlow(systemModel, circuit, Oids.customTemperature).collect()
        readTempFlow(systemModel, circuit, Oids.targetTemperatureRoom).collect()
        dao.createOrUpdate(circuit)
    } catch (e: Exception) {
        logw("Error writing temperature", e)
        // The circuit is saved on failure too, and Error is emitted instead of the exception being
        // thrown on.
        dao.createOrUpdate(circuit)
        emit(Payload.Error(e))
        return@flow
    }
    emit(Payload.Success(true))
}
