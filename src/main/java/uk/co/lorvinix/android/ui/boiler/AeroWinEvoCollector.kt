/*
 * Turns each incoming OID payload into a successful AeroWinEvo extra-action payload. It uses the
 * view model's non-Deluxe operating-mode mapping and forwards the result downstream.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class AeroWinEvoCollector(
    private val collector: FlowCollector<Payload<BoilerExtraActionPayload>>,
    private val viewModel: BoilerDetailViewModel,
) : FlowCollector<OidPayloadModel> {
    /**
     * This never emits Loading or Error, so an exception from the view model propagates out of
     * emit.
     */
    override suspend fun emit(value: OidPayloadModel) {
        collector.emit(
            Payload.Success(
                BoilerExtraActionPayload.AeroWinEvo(
                    viewModel.aeroWinOperatingModes(value),
                ),
            ),
        )
    }
}
