/*
 * Collects all the given flows, at most two at a time, and discards their values before emitting
 * one Payload.Success(true). An exception from any flow propagates, so the success is never
 * emitted.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun FlowCollector<Any?>.emitReadOids(
    flows: List<Flow<*>>
) {
    // Run all oid flows to completion before reporting success
    val all = flows.asFlow().flattenMerge(2)
    all.collect()
    emit(Payload.Success(true))
}
