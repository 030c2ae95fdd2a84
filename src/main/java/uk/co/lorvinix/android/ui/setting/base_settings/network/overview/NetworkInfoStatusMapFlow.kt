/*
 * Reduces the NetworkInfoStatus flow to a Unit signal per value, so the status itself never
 * reaches collectors.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.NetworkInfoStatus

class NetworkInfoStatusMapFlow(
    private val upstream: Flow<NetworkInfoStatus>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect {
        // Upstream errors and completion pass straight through to the collector.
        collector.emit(Unit)
    }
}
