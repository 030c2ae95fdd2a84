/*
 * Receives WifiStatus values and drops each status, forwarding one Unit downstream so that callers
 * learn only that wifi data arrived.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.WifiStatus

internal class LoadDataWifiCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<WifiStatus> {

    override suspend fun emit(value: WifiStatus) {
        downstream.emit(Unit)
    }
}
