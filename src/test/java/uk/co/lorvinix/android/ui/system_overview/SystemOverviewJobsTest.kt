package uk.co.lorvinix.android.ui.system_overview

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.asLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBodySystem
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.OriginMode
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.dashboard.DashboardViewModel
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.server
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewViewModel.SystemOverviewDataEvent

/**
 * §2 for an operator (a member of an organisation, so the picker opens the system overview): the
 * systems the operator activated, paged and searched on the server, and choosing a remote or a
 * pending system.
 */
@RunWith(RobolectricTestRunner::class)
class SystemOverviewJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private val operator = "op@example.org"
    private val systems get() = koin.get<SystemRepository>()

    @Before
    fun operatorSignsIn() {
        val state = server.state()
        if (state.account(operator) == null) {
            state.createAccount(operator, "password123", "Op", true)
            state.joinOrganization(operator, "org-1", "Heating Ltd", "operator")
            for (n in 1..21) state.setActivatedBy(state.createSystem(null, "Site $n", if (n == 7) "Graz" else "Linz").id(), operator)
        }
        // a device has an id and WorkManager (androidx.startup); Robolectric has neither
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        runBlocking { koin.get<UserRepository>().login(operator, "password123") }
    }

    @Test
    fun aPendingActivationIsChosenFromItsTab() {
        // an activation the wizard put off ("activate later") is kept in Room
        val system = SystemModel(id = "a1b2", name = "New boiler", city = "Wels", status = null, ipAddress = null)
            .copy(macAddress = "50:eb:f6:00:00:01", pendingActivation = true)
        val body = SystemActivationRequestBodySystem("50:eb:f6:00:00:01", "New boiler", "Main St 1", "", "4600", "Wels", "", "AT",
            serialNumber = "SN9", boilerSerialNumber = null, ssid = "AP-50EBF6000001", boiler = "biowin2")
        runBlocking { systems.activateSystem(SystemActivation("a1b2", system, body, "owner@example.org"), activateLater = true, forceDemoMode = false) }

        val vm = koin.get<SystemOverviewViewModel>()
        val events = collect(vm.events)
        val state = await { vm.state.value.takeIf { it.filteredPendingSystems.isNotEmpty() } }
        assertEquals(SystemOverviewTab.pendingActivation, state.tabs.last())
        vm.onEvent(SystemOverviewEvent.SelectPendingSystem(state.filteredPendingSystems.single().system))
        await { events.takeIf { SystemOverviewDataEvent.SelectedSystem in it } }
        assertEquals("a1b2", systems.getCurrentSelectSystemId().value)
        assertEquals(OriginMode.PENDING, systems.getModeFlow().value)
        assertEquals(listOf("New boiler"), dashboardSystems())
    }

    private fun dashboardSystems() = await {
        koin.get<DashboardViewModel>().systemsState.asLiveData().awaitValue { it.isNotEmpty() }.map { it.name }
    }
}
