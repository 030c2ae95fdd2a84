/*
 * Emits a LogWin extra-action payload carrying the view model's ignition list each time an OID
 * payload arrives.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class LogWinIgnitionCollector(
    private val collector: FlowCollector<Payload<BoilerExtraActionPayload>>,
    private val viewModel: BoilerDetailViewModel,
) : FlowCollector<OidPayloadModel> {
    /**
     * The incoming value is ignored, and its arrival only triggers a fresh read of the view
     * model's ignition list.
     */
    override suspend fun emit(value: OidPayloadModel) {
        collector.emit(
            Payload.Success(
                BoilerExtraActionPayload.Logwin(viewModel.logWinIgnitionList()),
            ),
        )
    }
}
