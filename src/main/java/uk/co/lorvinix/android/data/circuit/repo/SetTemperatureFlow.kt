/*
 * Applies a confirmed temperature write to a circuit in memory. The payload is ignored.
 */
package uk.co.lorvinix.android.data.circuit.repo

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class SetTemperatureFlow(
    private val `$circuit`: Circuit,
    private val `$temperature`: Float,
) {
    suspend operator fun invoke(it: OidPayloadModel) {
        `$circuit`.customTemperature = `$temperature`
        // Both fields get the same value, so the custom temperature and the room target stay
        // equal.
        `$circuit`.targetTemperatureRoom = `$temperature`
    }
}
