package uk.co.lorvinix.android.ui.setting.circuitselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.filterNotNull
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.shared.SimpleActionListItemData

class CircuitSelectionViewModel(
    val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Set by CircuitSelectionItemsEmitter on every upstream emission; null until the first one.
     */
    var system: SystemModel? = null

    /**
     * The circuits of the current system as list items for the given program type; each system
     * emission replaces the list and sets [system].
     */
    fun getItemsLiveData(settingProgramType: SettingProgramType): LiveData<List<SimpleActionListItemData<Circuit>>> =
        CircuitSelectionItemsFlow(systemRepository.getCurrentFullSystem().filterNotNull(), this, settingProgramType).asLiveData()
}
