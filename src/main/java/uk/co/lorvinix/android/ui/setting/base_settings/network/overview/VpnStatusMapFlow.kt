/*
 * Reduces the VpnStatus flow to one Unit per emitted value, so downstream sees only that an update
 * occurred.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus

class VpnStatusMapFlow(
    private val upstream: Flow<VpnStatus>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect {
        collector.emit(Unit)
    }
}
