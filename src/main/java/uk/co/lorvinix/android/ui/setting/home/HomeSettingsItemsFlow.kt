/*
 * Adapts a SystemModel flow into a flow of row lists. Each collect call wraps the downstream
 * collector in a fresh HomeSettingsItemsCollector, so no rows are built until something collects.
 */
package uk.co.lorvinix.android.ui.setting.home

import app.binding.DiffableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel

class HomeSettingsItemsFlow(
    private val source: Flow<SystemModel>,
    private val viewModel: HomeSettingsViewModel,
) : Flow<List<DiffableItem>> {

    override suspend fun collect(collector: FlowCollector<List<DiffableItem>>) {
        source.collect(
            HomeSettingsItemsCollector(collector, viewModel)
        )
    }
}
