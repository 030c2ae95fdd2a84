package uk.co.lorvinix.android.ui.program.setting

import h.o.c0
import h.o.k0

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class CircuitHeatingProgramsViewModel(
    val systemRepo: SystemRepository,
    val circuitRepo: CircuitRepository
) : k0() {

    /**
     * Set once the single charge status has been requested, so that load runs at most once.
     */
    var singleChargeReloaded: Boolean = false

    val currentCircuit = c0<Circuit>()
    var systemModel = c0<SystemModel>()
}
