/*
 * Supplies one shared collector that accepts request/payload results and does nothing with them,
 * so collecting a flow only runs the flow's own work.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.net.OidRequest

// Discards the values; only used to drain the flows.
internal object SystemComponentRepositoryFinalFlowCollector :
    FlowCollector<Payload<Pair<OidRequest, OidPayloadModel>>> {

    override suspend fun emit(value: Payload<Pair<OidRequest, OidPayloadModel>>) {}
}
