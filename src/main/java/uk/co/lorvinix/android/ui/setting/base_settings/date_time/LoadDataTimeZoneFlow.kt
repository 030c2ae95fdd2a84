/*
 * Turns each TimeZoneInfo from the upstream flow into a Unit emission and drops the zone data.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo

class LoadDataTimeZoneFlow(
    private val upstream: Flow<TimeZoneInfo>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Collection ends when the upstream flow completes, and upstream exceptions reach the
        // caller unchanged.
        upstream.collect { _ ->
            collector.emit(Unit)
        }
    }
}
