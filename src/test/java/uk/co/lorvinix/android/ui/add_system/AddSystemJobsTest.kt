package uk.co.lorvinix.android.ui.add_system

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreenEvent
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemViewModel
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewDataEvent
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenEvent
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiPairingViewModel
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenEvent
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationDataEvent
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenEvent
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationViewModel
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanScreenEvent
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanViewModel
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchEvent
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchViewModel

/** Adding a system (jobs §16), from the program's start; demo mode is the demo account's. */
@RunWith(RobolectricTestRunner::class)
class AddSystemJobsTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** AppClass has started (Koin); demo mode is what the demo account's sign-in sets. */
    private fun start(demo: Boolean) {
        Config.token = if (demo) "demo" else ""
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.NEARBY_WIFI_DEVICES
        )
    }

    /** The temporary system a joined access point leaves behind ("qr_system"). */
    private fun pairingSystem() = SystemModel.systemForPairing("Pairing", "127.0.0.1", "50:EB:F6:74:D8:D2", "psk", "AP-50EBF674D8D2", "biowin2", "biowin.png")
        .also { it.serialNumber = "SN1"; runBlocking { get<SystemRepository>().updateSystem(it) } }

    private fun <E> events(vm: ViewModel, flow: Flow<E>) = mutableListOf<E>().also { list -> flow.onEach { list += it }.launchIn(vm.viewModelScope) }

    @Test
    fun wizardOpensOnTheSystemTypeChoice() {
        start(demo = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        host.navController.navigate(R.id.settingsSystemActivation)
        settle()
        val fragment = host.childFragmentManager.fragments.last()
        assertTrue("${host.navController.currentDestination}", fragment is AddSystemParentFragment)
        assertTrue(fragment.requireView() is ComposeView)
    }

    @Test
    fun configurationQrOfAnotherSystemIsRefused() {
        start(demo = false)
        pairingSystem()
        val vm = get<SystemScanViewModel>()
        val got = events(vm, vm.events)
        settle()
        // a code for node 60 / function 0, a component this system does not have
        vm.gotBarcode("WHCFGv1:PAABDw==")
        settle { got.isNotEmpty() }
        assertEquals(listOf<SystemScanScreenEvent>(SystemScanScreenEvent.WrongCode), got)
        settle()
        vm.gotBarcode("WHCFGv1:")
        settle { got.size > 1 }
        assertEquals(SystemScanScreenEvent.ScanSuccess("WHCFGv1:"), got[1])
    }

    @Test
    fun demoConfigurationIsWritten() {
        start(demo = true)
        pairingSystem()
        val vm = ConfigurationReviewViewModel(app, SavedStateHandle(mapOf("barcode" to "WHCFGv1:", "provider" to "biowin")), get(), get(), get())
        val got = events(vm, vm.events)
        settle()
        vm.onEvent(ConfigurationReviewScreenEvent.WriteConfiguration)
        settle { got.isNotEmpty() }
        assertEquals(listOf<ConfigurationReviewDataEvent>(ConfigurationReviewDataEvent.Success), got)
    }

    @Test
    fun demoConfigurationChecksTheConnectionAndSwitchesWlanOff() {
        start(demo = true)
        pairingSystem()
        val vm = ConfigureSystemViewModel(app, SavedStateHandle(mapOf("systemId" to "qr_system", "provider" to "biowin")), true, get(), get())
        val got = events(vm, vm.events)
        settle()
        vm.configureCertificate()
        settle { got.size > 1 }
        assertEquals(listOf(ConfigureSystemScreenEvent.LanConnected, ConfigureSystemScreenEvent.Ready), got)
    }

    @Test
    fun demoControllerJoinsTheHomeWifi() {
        start(demo = true)
        pairingSystem()
        val vm = WifiPairingViewModel(app, SavedStateHandle(mapOf("systemId" to "qr_system")), true, get(), get())
        val got = events(vm, vm.events)
        settle { vm.uiState.value.networks.size > 1 }
        val home = vm.uiState.value.networks.first { !it.isHiddenNetwork }
        vm.configureWifiNetworkWithCredentials(home, null, "secret")
        settle(200) { got.isNotEmpty() }
        assertEquals(listOf<WifiParingScreenEvent>(WifiParingScreenEvent.Success), got)
        assertEquals("127.0.0.1", runBlocking { get<SystemRepository>().getTemporaryPairingSystem() }.ipAddress)
    }

    @Test
    fun activationNeedsOwnerDataThenActivatesInDemo() {
        start(demo = true)
        pairingSystem()
        val vm = get<SystemActivationViewModel>()
        val got = events(vm, vm.events)
        settle(40)
        vm.onEvent(SystemActivationScreenEvent.ActivateSystem)
        settle { got.isNotEmpty() }
        assertEquals(listOf<SystemActivationDataEvent>(SystemActivationDataEvent.MissingDetails), got)

        vm.onEvent(SystemActivationScreenEvent.ParseVCard("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Owner\nEMAIL:ann@example.org\nADR:;;1 Main St;Leeds;;LS1 1AA;GB\nEND:VCARD"))
        settle { got.size > 1 }
        assertEquals(SystemActivationDataEvent.VCardScanned, got[1])
        vm.onEvent(SystemActivationScreenEvent.ActivateSystem)
        settle { got.size > 2 }
        assertEquals(SystemActivationDataEvent.SystemActivated, got[2])
    }

    @Test
    fun demoSearchFindsAndJoinsTheBoilerAccessPoint() {
        start(demo = true)
        val vm = SystemSearchViewModel(app, SavedStateHandle(mapOf("provider" to "BioWIN")), get(), get(), get())
        val got = events(vm, vm.events)
        settle { vm.uiState.value.items.isNotEmpty() }
        val item = vm.uiState.value.items.single()
        vm.connectToWifiNetwork(item)
        settle { got.isNotEmpty() }
        assertEquals(listOf(SystemSearchEvent.Connected), got)
        val saved = runBlocking { get<SystemRepository>().getTemporaryPairingSystem() }
        assertEquals(item.macAddress, saved.macAddress)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("lorvinix.api.url", server.apiUrl())
            System.setProperty("lorvinix.cdn.url", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    /** Runs the main looper (virtual time) and gives background work time, until [done] or [rounds] run out. */
    private fun settle(rounds: Int = 20, done: () -> Boolean = { false }) {
        repeat(if (done() ) 0 else rounds * 5) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
