/*
 * Maps each list that the upstream flow emits to a single Unit and ignores what the list holds.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDataListFlow(
    private val upstream: Flow<List<Any>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // An empty list still produces one emission.
        upstream.collect { _ ->
            collector.emit(Unit)
        }
    }
}
