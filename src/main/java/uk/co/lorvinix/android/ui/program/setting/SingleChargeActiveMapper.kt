/*
 * Maps a circuit to whether its single charge is active, treating any value other than true as
 * false.
 */
package uk.co.lorvinix.android.ui.program.setting

import androidx.arch.core.util.Function

import uk.co.lorvinix.android.data.circuit.model.Circuit

class SingleChargeActiveMapper : Function<Circuit, Boolean> {

    override fun apply(circuit: Circuit): Boolean {
        return circuit.singleChargeActive == true
    }
}
