/*
 * Turns each TimeIntervalInfo that the upstream flow emits into a Unit, so only the arrival of
 * data can be seen.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.TimeIntervalInfo

class LoadDataTimeIntervalFlow(
    private val upstream: Flow<TimeIntervalInfo>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // One Unit goes out for every upstream value, so identical values in a row each still
        // emit.
        upstream.collect { _ ->
            collector.emit(Unit)
        }
    }
}
