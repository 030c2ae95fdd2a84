package uk.co.lorvinix.android.ui.program.setting

import h.a.d
import i.e.c.v.h_2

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
                h_2.p0(circuitRepo.loadSingleChargeStatus(this, it), d.M(this@loadCircuitDetails))
            }
        }
    }
}
