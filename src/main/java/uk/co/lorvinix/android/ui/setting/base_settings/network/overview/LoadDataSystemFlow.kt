/*
 * Presents a SystemModel flow as a Unit flow. Collecting it collects the source through
 * LoadDataSystemCollector, so each source emission yields one Unit.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel

internal class LoadDataSystemFlow(
    private val source: Flow<SystemModel>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(LoadDataSystemCollector(collector))
    }
}
