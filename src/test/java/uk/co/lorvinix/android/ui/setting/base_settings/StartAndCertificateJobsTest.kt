package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.node
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsAction
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenEvent
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartEvent
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartViewModel

/** jobs.md §14: the start list, the node scan, device info and the certificates. */
@RunWith(RobolectricTestRunner::class)
class StartAndCertificateJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @Before
    fun signIn() = ControllerSession.signIn()

    @Test
    fun listsTheSettingsAndScansTheNodes() {
        val vm = koin.get<BaseSettingsStartViewModel>()
        val items = await { vm.uiState.value.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("dateTime", "lanWifi", "scanSystem", "deviceInfo"), items.map { it.id })
        val events = collect(vm.events)
        vm.scanSystem()
        assertEquals(listOf(BaseSettingsStartEvent.FullScreenLoading, null), await { events.takeIf { it.size == 2 } })
    }

    @Test
    fun showsTheDeviceInfo() {
        val vm = koin.get<DeviceInfoViewModel>()
        val serial = await { node(vm.uiState.value.items, "serial")?.takeIf { !it.isLoading } }
        assertTrue(serial.value, serial.value.startsWith("SN"))
    }

    @Test
    fun requestsRenewsAndDeletesTheCertificate() {
        val vm = koin.get<CertificateSettingsViewModel>()
        val events = collect(vm.events)
        for (action in listOf(
            CertificateSettingsAction.requestCertificate(),
            CertificateSettingsAction.renewCertificate(),
            CertificateSettingsAction.deleteCertificate(),
        )) {
            val sent = events.size
            vm.onActionResult(action)
            // the loading event, then null once done
            assertEquals(listOf(CertificateSettingsScreenEvent.FullScreenLoading, null), await { events.drop(sent).takeIf { it.size == 2 } })
        }
    }
}
