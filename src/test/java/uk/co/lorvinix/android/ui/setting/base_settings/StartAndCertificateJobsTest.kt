package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsAction
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenEvent
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel

/** jobs.md §14: the certificates (the node scan and device info: NodeScanJobsTest, from the start). */
@RunWith(RobolectricTestRunner::class)
class StartAndCertificateJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @Before
    fun signIn() = ControllerSession.signIn()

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
