/*
 * Emits the given payload straight away, waits the delay, then collects every oid flow and emits
 * the same payload a second time once they have all completed.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import uk.co.lorvinix.android.data.database.Payload

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<Payload<Boolean>>.emitDelayedOids(
    result: Payload<Boolean>,
    flows: List<Flow<Boolean>>,
    delayMillis: Long
) {
    this.emitAll(
        flow {
            // Reads all oid flows to completion (two at a time) and emits whether every one succeeded
            val values = ArrayList<Boolean>()
            // Runs at most two oid flows at once and gathers every Boolean they emit; with an
            // empty list nothing is gathered and all() below yields true.
            flows.asFlow().flattenMerge(2).toList(values)
            emit(values.toTypedArray().all { it })
        }
            .map { result }
            .onStart {
                // onStart runs before the upstream flow is collected, so the oid reads begin only
                // after this emission and the delay.
                this.emit(result)
                delay(delayMillis)
            }
    )
}
