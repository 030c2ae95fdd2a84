/*
 * Turns each system snapshot into the circuit list offered for selection. It stores the snapshot
 * on the view model, keeps all circuits unless the program type is single charge, wraps each kept
 * circuit as a list item titled by its name, and forwards the list downstream.
 */
package uk.co.lorvinix.android.ui.setting.circuitselection

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.shared.SimpleActionListItemData

class CircuitSelectionItemsEmitter(
    private val collector: FlowCollector<List<SimpleActionListItemData<Circuit>>>,
    private val flow: CircuitSelectionItemsFlow
) : FlowCollector<SystemModel> {

    override suspend fun emit(value: SystemModel) {
        flow.viewModel.system = value
        // A null circuit list becomes an empty list, so a system without circuits clears the
        // screen instead of leaving the previous items.
        val circuits = value.circuits
            ?.filter {
                return@filter if (flow.settingProgramType != SettingProgramType.SingleCharge) {
                    true
                } else {
                    // for single charge show only circuits with water schedule availability
                    it.waterScheduleAvailability == true
                }
            }
            ?.map {
                SimpleActionListItemData(
                    title = it.name,
                    iconRes = it.iconRes,
                    data = it
                )
            }
            ?: emptyList()

        collector.emit(circuits)
    }
}
