/*
 * Wraps an OidPayloadModel? flow. Each collection starts a new upstream collection through
 * HeatingCircuitViewModelGetProgramsCollector, and that collector turns every value into a
 * Payload.Success for the caller.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class HeatingCircuitViewModelGetProgramsFlow(
    private val upstream: Flow<OidPayloadModel?>,
    private val viewModel: HeatingCircuitViewModel
) : Flow<Payload<OidPayloadModel?>> {
    override suspend fun collect(collector: FlowCollector<Payload<OidPayloadModel?>>) {
        upstream.collect(HeatingCircuitViewModelGetProgramsCollector(collector, viewModel))
    }
}
