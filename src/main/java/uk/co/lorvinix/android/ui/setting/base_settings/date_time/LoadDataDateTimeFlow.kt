/*
 * Turns each DateTimeInfo that the upstream flow emits into a bare Unit, so collectors learn only
 * that the data arrived.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo

class LoadDataDateTimeFlow(
    private val upstream: Flow<DateTimeInfo>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each call to collect starts a fresh upstream collection, and upstream completion and
        // errors reach the caller directly.
        upstream.collect { _ ->
            collector.emit(Unit)
        }
    }
}
