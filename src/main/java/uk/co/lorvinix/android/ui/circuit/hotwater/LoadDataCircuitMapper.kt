/*
 * Wraps a loaded circuit in a successful payload holding the circuit variant of the hot water UI
 * model.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Payload

private class LoadDataCircuitMapper {
    suspend operator fun invoke(circuit: Circuit): Payload<HotWaterUiModel> {
        return Payload.Success(HotWaterUiModel.CircuitHotWater(circuit))
    }
}
