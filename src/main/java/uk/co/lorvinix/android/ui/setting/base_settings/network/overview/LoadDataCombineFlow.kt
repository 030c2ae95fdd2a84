// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Emits Unit once every flow in flowArray has produced a value, then again whenever any of them
 * emits; an empty array completes without emitting.
 */
class LoadDataCombineFlow(
    private val flowArray: Array<Flow<Unit>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = collector.combineInternal(
        flowArray,
        arrayFactory = { arrayOfNulls(flowArray.size) },
        { emit(Unit) }
    )
}
