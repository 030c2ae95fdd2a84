package uk.co.lorvinix.android.ui.program.setting

import h.c.a.c.a

import uk.co.lorvinix.android.data.circuit.model.Circuit

class SingleChargeActiveMapper : a<Circuit, Boolean> {

    override fun apply(circuit: Circuit): Boolean {
        // A null singleChargeActive counts as inactive.
        return circuit.singleChargeActive == true
    }
}
