package uk.co.lorvinix.android.ui.program.setting

import androidx.lifecycle.LiveData
import h.o.k0
import h.o.m_2
import i.e.c.v.h_2
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class SystemHeatingProgramsViewModel(
    private val systemRepo: SystemRepository
) : k0() {

    /**
     * Exposes the repository's current full system as LiveData for the fragment to observe.
     */
    val currentSelectSystemLiveData: LiveData<SystemModel> =
        m_2.a(h_2.C(systemRepo.currentFullSystem), null, 0L, 3)
}
