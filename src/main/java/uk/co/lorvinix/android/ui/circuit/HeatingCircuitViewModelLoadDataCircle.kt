/*
 * Builds a CircleUiModel from a circuit that may be null and returns it wrapped in
 * Payload.Success.
 */
package uk.co.lorvinix.android.ui.circuit

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Payload

internal class HeatingCircuitViewModelLoadDataCircle {
    suspend operator fun invoke(circuit: Circuit?): Payload<CircleUiModel> =
        Payload.Success(CircleUiModel(circuit))
}
