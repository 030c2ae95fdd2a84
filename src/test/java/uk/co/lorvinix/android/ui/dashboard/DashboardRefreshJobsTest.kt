package uk.co.lorvinix.android.ui.dashboard

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.server

/** §2 against the stand-in server: reordering cards, pull to refresh and the outside temperature on resume. */
@RunWith(RobolectricTestRunner::class)
class DashboardRefreshJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private val id get() = ControllerSession.system.id()
    private lateinit var vm: SystemViewModel

    @Before
    fun page() {
        ControllerSession.componentPages()
        vm = ControllerSession.koin.get { parametersOf(id) }
    }

    private fun cards(accept: (List<String>) -> Boolean = { it.isNotEmpty() }) = await {
        (vm.systemInfoLiveData.awaitValue { it.items is Payload.Success }.items.data!!)
            .map { it.getIdentifier() }.takeIf(accept)
    }

    @Test
    fun draggedOrderIsSavedAndPullToRefreshTakesTheAccountsOrder() {
        val built = cards()
        val items = vm.systemInfoLiveData.value!!.items.data!!
        vm.setComponentOrder(items.reversed())
        // kept in Room and sent to the account 500 ms after the last move
        assertEquals(built.reversed(), cards { it != built })
        val key = "$id|component-sorting"
        val saved = await { server.state().settings("b@example.org")[key] }

        // moved back here, while another device saves the reversed order again: pulling to refresh shows the account's
        vm.setComponentOrder(items)
        assertEquals(built, cards { it == built })
        await { server.state().settings("b@example.org")[key]?.takeIf { it != saved } }
        server.state().settings("b@example.org")[key] = saved
        vm.refreshAllSystems()
        assertEquals(built.reversed(), cards { it != built })
        assertEquals(false, await { vm.systemLoading.value?.takeIf { !it } })
    }

    @Test
    fun resumingRereadsTheOutsideTemperature() {
        vm.systemInfoLiveData.observeForever { }
        vm.refreshOutsideTemperature()
        assertEquals(4.5f, await { vm.systemInfoLiveData.value?.temperature })
        server.state().changeAtController(id, "1/2/0/0", "-3.5")
        vm.refreshOutsideTemperature()
        assertEquals(-3.5f, await { vm.systemInfoLiveData.value?.temperature?.takeIf { it < 0 } })
        assertEquals("Vienna, -4°C", vm.systemInfoLiveData.value.toString())
    }
}
