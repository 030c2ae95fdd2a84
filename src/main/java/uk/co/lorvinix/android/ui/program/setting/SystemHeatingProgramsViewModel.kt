/*
 * Exposes the repository's current full system as LiveData, dropping null emissions so observers
 * only ever receive a SystemModel. The flow is collected only while the LiveData has active
 * observers.
 */
package uk.co.lorvinix.android.ui.program.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.filterNotNull
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class SystemHeatingProgramsViewModel(
    private val systemRepo: SystemRepository
) : ViewModel() {

    val currentSelectSystemLiveData: LiveData<SystemModel> =
        systemRepo.currentFullSystem.filterNotNull().asLiveData()
}
