/*
 * Adapts the system stream into a stream of circuit list items. Each collection wraps the
 * downstream collector in a new emitter and collects the upstream flow through it, so the mapping
 * runs lazily and separately for every collector.
 */
package uk.co.lorvinix.android.ui.setting.circuitselection

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.shared.SimpleActionListItemData

class CircuitSelectionItemsFlow(
    private val upstream: Flow<SystemModel>,
    val viewModel: CircuitSelectionViewModel,
    val settingProgramType: SettingProgramType
) : Flow<List<SimpleActionListItemData<Circuit>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<SimpleActionListItemData<Circuit>>>) {
        upstream.collect(CircuitSelectionItemsEmitter(collector, this))
    }
}
