/*
 * Reduces the AlarmInfoStatus flow to one Unit signal per value and drops the value itself.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus

class AlarmInfoStatusMapFlow(
    private val upstream: Flow<AlarmInfoStatus>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect {
        // Every upstream value yields exactly one Unit, including repeats of the same status.
        collector.emit(Unit)
    }
}
