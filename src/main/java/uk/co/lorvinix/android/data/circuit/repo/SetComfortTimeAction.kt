/*
 * Copies a fixed comfort time string onto the circuit whenever invoked. The payload is ignored and
 * nothing is saved.
 */
package uk.co.lorvinix.android.data.circuit.repo

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class SetComfortTimeAction(
    private val circuit: Circuit,
    private val time: String
) {
    operator fun invoke(payload: OidPayloadModel) {
        circuit.comfortTime = time
    }
}
