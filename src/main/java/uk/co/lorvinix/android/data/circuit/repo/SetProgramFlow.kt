/*
 * Updates a circuit in memory once a program write returns a payload. The payload is ignored: only
 * the program id and the room target temperature change.
 */
package uk.co.lorvinix.android.data.circuit.repo

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class SetProgramFlow(
    private val `$circuit`: Circuit,
    private val `$programType`: HeatingProgramType,
) {
    suspend operator fun invoke(it: OidPayloadModel) {
        `$circuit`.heatingProgramId = `$programType`.key
        // This read comes after heatingProgramId is assigned, so the getter sees the new program
        // id.
        `$circuit`.targetTemperatureRoom = `$circuit`.roomTargetTemperatureForCurrentProgram
    }
}
