/*
 * Signs in as a technician member of the system and works through the certificate rows. Each
 * button press changes the controller's "certificate" setting, which held reads back as text. The
 * account and the membership must exist before the app starts, so they are created in
 * @BeforeClass.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.openAs
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.tap

/** From the start: the controller's VPN certificate deleted, requested and renewed on the certificate screen. */
@RunWith(RobolectricTestRunner::class)
class CertificateJobsTest {
    companion object {
        /**
         * Runs once per class, before any test signs in.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppStart.server.state().createAccount("t@example.org", "password123", "T", true)
            // Reading BaseSettingsScreens.system first runs its lazy block, so the owner account
            // and the system exist before the member is added.
            AppStart.server.state().addMember(BaseSettingsScreens.system.id(), "t@example.org", "Technician")
        }
    }

    /** Only a technician may delete it; a request or a renewal brings it back. */
    @Test
    fun deletesRequestsAndRenewsTheCertificate() {
        // Opens lanWifi, then certificate, then delete in turn; the delete row's dialog is
        // confirmed by the button below.
        val activity = openAs("t@example.org", "lanWifi", "certificate", "delete")
        tap(activity.getString(R.string.generic_delete))
        eventually("false") { held("certificate") }
        // Alternating delete with request and then with renew shows that each of the two actions
        // restores the certificate on its own.
        row("request")
        tap(activity.getString(R.string.generic_request))
        eventually("true") { held("certificate") }
        row("delete")
        tap(activity.getString(R.string.generic_delete))
        eventually("false") { held("certificate") }
        row("renew")
        tap(activity.getString(R.string.generic_renew))
        eventually("true") { held("certificate") }
    }
}
