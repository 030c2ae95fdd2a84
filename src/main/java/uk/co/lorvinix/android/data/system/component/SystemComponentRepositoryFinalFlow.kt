package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.net.OidRequest

// Runs all flows to completion (at most two at once), then signals that it is done.
private suspend inline fun FlowCollector<Unit>.finalFlowBlock(
    listOfFlows: List<Flow<Payload<Pair<OidRequest, OidPayloadModel>>>>
) {
    listOfFlows.asFlow().flattenMerge(2)
        .collect(SystemComponentRepositoryFinalFlowCollector)

    // Emitted only after every flow completes; if any flow throws, collect rethrows and Unit is
    // never emitted.
    emit(Unit)
}
