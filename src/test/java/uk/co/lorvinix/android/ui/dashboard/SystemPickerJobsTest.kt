package uk.co.lorvinix.android.ui.dashboard

import androidx.lifecycle.asLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

/** §2 in demo mode: an item of the system picker sheet switches the dashboard to that system. */
@RunWith(RobolectricTestRunner::class)
class SystemPickerJobsTest {

    @Test
    fun aPickedSystemBecomesTheDashboardsTab() {
        startDemo()
        val dashboard = koin<DashboardViewModel>()
        dashboard.systemsState.asLiveData().awaitValue { it.size == 2 }
        dashboard.setCurrentSelectSystem(0)
        settleUntil { dashboard.selectedIndexState.value == 0 }

        koin<MainViewModel>().setCurrentSelectSystem("1")
        settleUntil({ dashboard.selectedIndexState.value }) { dashboard.selectedIndexState.value == 1 }
        assertEquals("1", koin<SystemRepository>().getCurrentSelectSystemId().value)
        assertEquals("1", koin<MainViewModel>().getCurrentSelectSystemLiveData().awaitValue { it != null })
    }
}
