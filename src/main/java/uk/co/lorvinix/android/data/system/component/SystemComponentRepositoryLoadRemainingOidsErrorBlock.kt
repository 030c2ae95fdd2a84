/*
 * Handles a failed OID request: it may record an error result for the item, logs the failure, and
 * then emits the error as Payload.Error rather than rethrowing it.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.net.OidRequest

private suspend fun <T : ISystemComponent> SystemComponentRepository<T>.loadRemainingOidsErrorBlock(
    collector: FlowCollector<Payload<Pair<OidRequest, OidPayloadModel>>>,
    it: Throwable,
    item: T,
    request: OidRequest,
    system: SystemModel
) {
    // The key is null when the request has no oids, and the item still decides whether it wants an
    // entry.
    if (item.needsErrorResultForOid(request.params.oids?.key)) {
        setResult(
            system,
            item,
            OidPayloadModel(
                request.params.oids?.key,
                null,
                null,
                it
            ),
            request.params.nodeId
        )
    }

    logError(item, it, request.params.oids)

    collector.emit(Payload.Error(it))
}
