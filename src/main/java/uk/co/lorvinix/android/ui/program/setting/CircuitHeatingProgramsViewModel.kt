/*
 * Holds the circuit and system shown on the heating programs screen, plus the repositories that
 * load them.
 */
package uk.co.lorvinix.android.ui.program.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class CircuitHeatingProgramsViewModel(
    val systemRepo: SystemRepository,
    val circuitRepo: CircuitRepository
) : ViewModel() {

    /**
     * Set once the single charge status is requested, so later circuit loads skip that request.
     */
    var singleChargeReloaded: Boolean = false

    val currentCircuit = MutableLiveData<Circuit>()
    var systemModel = MutableLiveData<SystemModel>()
}
