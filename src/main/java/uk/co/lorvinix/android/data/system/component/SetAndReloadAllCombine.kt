/*
 * Runs the boolean flows, waits for all of them to complete, and emits every value they produced
 * as one array, so the collector gets exactly one emission.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.toList

class SetAndReloadAllCombine(private val flows: Iterable<Flow<Boolean>>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(collector: FlowCollector<Array<Boolean>>) {
        // collects at most two of the flows at the same time
        val merged = flows.asFlow().flattenMerge(2).toList()
        // Values arrive in emission order, which need not match the order of flows.
        collector.emit(merged.toTypedArray())
    }
}
