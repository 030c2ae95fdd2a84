package uk.co.lorvinix.android.ui.dashboard

import androidx.lifecycle.asLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.repo.SystemRepository

/** §2 dashboard jobs in demo mode, through the view models Koin (from AppClass) builds for the screens. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    @Before
    fun demo() = startDemo()

    @Test
    fun allSystemsAreTabsAndATabSelectsItsSystem() {
        val vm = koin<DashboardViewModel>()
        val systems = vm.systemsState.asLiveData().awaitValue { it.size == 2 }
        assertEquals(listOf("Demo house", "Holiday flat"), systems.map { it.name })

        vm.setCurrentSelectSystem(1)
        settleUntil { vm.selectedIndexState.value == 1 }
        assertEquals(systems[1].id, koin<SystemRepository>().getCurrentSelectSystemId().value)
    }

    @Test
    fun aSystemPageShowsItsComponentCards() {
        val vm = GlobalContext.get().get<SystemViewModel> { parametersOf("0") }
        val info = vm.systemInfoLiveData.awaitValue { it.items is Payload.Success }
        assertEquals("Demo house", info.systemName)
        assertTrue(info.items.data!!.any { it is ComponentData })
    }
}
