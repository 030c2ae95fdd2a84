/*
 * Presents a WifiStatus flow as a Unit flow. Collecting it collects the source through
 * LoadDataWifiCollector, so each status becomes one Unit downstream.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.WifiStatus

internal class LoadDataWifiFlow(
    private val source: Flow<WifiStatus>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(LoadDataWifiCollector(collector))
    }
}
