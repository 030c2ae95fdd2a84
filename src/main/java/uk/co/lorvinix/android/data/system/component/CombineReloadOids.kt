/*
 * Runs the given payload flows, at most two at a time, keeps every payload they emit and emits one
 * combined payload: a success, the first error, or loading.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun FlowCollector<Payload<*>>.emitCombinedOids(
    flows: Iterable<Flow<Payload<*>>>
) {
    val collected = ArrayList<Payload<*>>()
    // Suspends until every flow completes. All emissions land in the list in arrival order, not
    // just the last one from each flow.
    flows.asFlow().flattenMerge(2).toList(collected)
    val latest = collected.toTypedArray().combine()
    emit(latest)
}

/**
 * Success when every payload succeeded, otherwise the first error, otherwise loading.
 */
private fun Array<Payload<*>>.combine(): Payload<*> {
    if (all { payload -> payload is Payload.Success<*> }) {
        val data = map { payload -> payload.getData() as Boolean? }
        // Success carries true only if every payload's data is exactly true, so [Success(true),
        // Success(null)] gives Success(false). An empty array also gives Success(true).
        return Payload.Success(data.fold(true) { allLoaded, loaded -> allLoaded && loaded == true })
    }
    return if (any { payload -> payload is Payload.Error }) {
        first { payload -> payload is Payload.Error }
    } else {
        Payload.Loading
    }
}
