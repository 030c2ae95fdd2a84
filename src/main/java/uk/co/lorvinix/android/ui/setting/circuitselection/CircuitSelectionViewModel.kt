package uk.co.lorvinix.android.ui.setting.circuitselection

import androidx.lifecycle.ViewModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class CircuitSelectionViewModel(
    val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Set by CircuitSelectionItemsEmitter on every upstream emission; null until the first one.
     */
    var system: SystemModel? = null
}
