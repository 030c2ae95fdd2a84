package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits Unit each time any of the source flows emits, once all of them have emitted.
class LoadDataCombinedFlow(
    private val flowArray: Array<Flow<Unit>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val unit = Unit
        // Every collection re-collects all source flows; their values are dropped, so collectors
        // learn only that something changed.
        combine(
            *flowArray,
            transform = { values -> unit }
        ).collect(collector)
    }
}
