/*
 * Wraps an OID payload flow so that collecting it streams AeroWinEvo extra-action payloads, one
 * per upstream value.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class AeroWinEvoMapper(
    private val upstream: Flow<OidPayloadModel>,
    private val viewModel: BoilerDetailViewModel,
) : Flow<Payload<BoilerExtraActionPayload>> {
    override suspend fun collect(collector: FlowCollector<Payload<BoilerExtraActionPayload>>) {
        // Each collect call builds its own collector, so the flow stays cold and separate
        // subscribers do not interfere.
        upstream.collect(AeroWinEvoCollector(collector, viewModel))
    }
}
