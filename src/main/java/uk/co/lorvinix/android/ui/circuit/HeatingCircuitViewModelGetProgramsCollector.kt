/*
 * Turns each upstream OidPayloadModel?, null included, into a Payload.Success that wraps the view
 * model's operationSelectionModes result, then emits it to the downstream programs collector.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class HeatingCircuitViewModelGetProgramsCollector(
    private val downstream: FlowCollector<Payload<OidPayloadModel?>>,
    private val viewModel: HeatingCircuitViewModel
) : FlowCollector<OidPayloadModel?> {
    override suspend fun emit(value: OidPayloadModel?) {
        downstream.emit(Payload.Success(viewModel.operationSelectionModes(value)))
    }
}
