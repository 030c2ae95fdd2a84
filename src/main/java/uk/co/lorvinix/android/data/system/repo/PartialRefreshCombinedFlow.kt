// combineInternal is published by the library for inlining only
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Emits Unit, after scheduling partial refresh jobs, whenever the combined Boolean flows yield a
 * fresh set of latest values.
 */
class PartialRefreshCombinedFlow(
    private val flowArray: Array<Flow<Boolean>>,
    private val repository: SystemRepository
) : Flow<Unit> {
    /**
     * Slots start null; once every flow has emitted, each new emission reruns the collector step
     * with all latest values.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        collector.combineInternal(
            flowArray,
            PartialRefreshInitialArray(flowArray)
        ) { values -> PartialRefreshCollector(repository)(this, values) }
}
