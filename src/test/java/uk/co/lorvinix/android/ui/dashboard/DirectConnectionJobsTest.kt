package uk.co.lorvinix.android.ui.dashboard

import android.Manifest
import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.SystemIconMode
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WiFiHomePairingConnectionState
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect

/**
 * §2 in demo mode (the demo's access point and gateway; the phone's Wi-Fi is Robolectric's): an
 * older controller that lost its cloud link is reached over the boiler's own Wi-Fi, then the
 * direct connection is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class DirectConnectionJobsTest {

    @Test
    fun anOfflineOlderControllerIsJoinedOverItsWifiAndLeftAgain() {
        startDemo()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES,
        )
        val systems = koin<SystemRepository>()
        // the dashboard's first tab
        koin<DashboardViewModel>().run { systemsState.asLiveData().awaitValue { it.isNotEmpty() }; setCurrentSelectSystem(0) }
        settleUntil { systems.getCurrentSelectSystemId().value == "0" }
        // an early controller (its MAC gives the access point and the password), offline
        val house = runBlocking { systems.getSystemOnce("0")!! }
        runBlocking { systems.updateSystem(house.copy(macAddress = "50:EB:F6:74:D8:D2", status = 503)) }
        val vm = GlobalContext.get().get<SystemViewModel> { parametersOf("0") }
        vm.systemInfoLiveData.observeForever { }
        val events = collect(vm.directConnectionEvents)
        val empty = await { vm.state.value.takeIf { it.actionButtonData != null } }
        assertEquals("direct_connection", empty.actionButtonData!!.id)

        vm.connectDirectly(true)
        await { events.firstOrNull() }
        assertTrue(events.single() is DirectWifiConnectionEvent.Success)
        val direct = await { runBlocking { systems.getSystemOnce("0") }?.takeIf { it.usesDirectConnection == true } }
        assertEquals("http://127.0.0.0", direct.systemUrl)
        assertEquals(SystemIconMode.DIRECT, koin<MainViewModel>().getSystemModeLiveData().awaitValue { it == SystemIconMode.DIRECT })
        assertEquals(listOf("Demo house"), koin<DashboardViewModel>().systemsState.asLiveData().awaitValue { it.size == 1 }.map { it.name })

        koin<MainViewModel>().cancelDirectConnection()
        val left = await { runBlocking { systems.getSystemOnce("0") }?.takeIf { it.usesDirectConnection == false } }
        assertEquals(502, left.status)
        assertEquals(WiFiHomePairingConnectionState.READY, koin<DirectConnectionManager>().uiState.value.state)
    }
}
