/*
 * Turns a NetworkSettingsOverviewData flow into a Unit flow. Collecting it writes each value into
 * the view model's UI state through NetworkOverviewUiStateUpdateCollector before emitting Unit.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkOverviewUiStateUpdateFlow(
    private val source: Flow<NetworkSettingsOverviewData>,
    private val viewModel: NetworkSettingsOverviewViewModel,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(NetworkOverviewUiStateUpdateCollector(collector, viewModel))
    }
}
