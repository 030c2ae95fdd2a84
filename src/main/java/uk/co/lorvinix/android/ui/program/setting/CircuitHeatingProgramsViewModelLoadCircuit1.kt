package uk.co.lorvinix.android.ui.program.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import uk.co.lorvinix.android.data.circuit.model.Circuit

suspend fun CircuitHeatingProgramsViewModel.loadCircuitDetails(circuit: Circuit) {
    currentCircuit.value = circuit
    systemModel.value = systemRepo.getSystemOnce(circuit.systemID)

    if (singleChargeReloaded.not()) {
        // the single charge status is loaded only once per view model
        systemModel.value?.run {
            currentCircuit.value?.let {
                // The flag is set only when both the system and the circuit are present, so a
                // missing system lets a later call retry.
                singleChargeReloaded = true
                circuitRepo.loadSingleChargeStatus(this, it).launchIn(this@loadCircuitDetails.viewModelScope)
            }
        }
    }
}

/**
 * Follows the circuit with this id: each emission is loaded into the view model. Does nothing
 * when no circuit id was passed.
 */
fun CircuitHeatingProgramsViewModel.loadCircuit(circuitId: Int?) {
    circuitId ?: return
    circuitRepo.getComponent(circuitId)
        .filterNotNull()
        .onEach { loadCircuitDetails(it) }
        .catch { logLoadCircuitError() }
        .launchIn(viewModelScope)
}

/**
 * Whether the current circuit's single charge is running.
 */
fun CircuitHeatingProgramsViewModel.hotWaterSingleChargeStatus(): LiveData<Boolean> =
    currentCircuit.map { SingleChargeActiveMapper().apply(it) }
