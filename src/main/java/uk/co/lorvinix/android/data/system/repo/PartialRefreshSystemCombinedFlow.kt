// combineInternal is published by the library for inlining only
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import uk.co.lorvinix.android.data.system.model.SystemModel

/**
 * Boolean flow for one system that combines its sub-flows and reports whether all of them are
 * currently true.
 */
class PartialRefreshSystemCombinedFlow(
    private val flowArray: Array<Flow<Boolean>>,
    private val repository: SystemRepository,
    private val system: SystemModel
) : Flow<Boolean> {
    /**
     * After every flow has emitted once, each new value logs and re-emits the all-true result;
     * latest values [true, false] give false.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        collector.combineInternal(
            flowArray,
            PartialRefreshSystemInitialArray(flowArray)
        ) { values -> PartialRefreshSystemCollector(repository, system)(this, values) }
}
