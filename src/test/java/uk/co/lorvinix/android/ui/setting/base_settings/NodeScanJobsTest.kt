/*
 * Starts a node scan from the base settings and waits until the controller's "scanned" setting
 * reads "true". It then opens the device info and waits for the serial number derived from the
 * system id.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.open
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.system

/** From the start: the base settings' node scan, then the device info (the controller's serial number). */
@RunWith(RobolectricTestRunner::class)
class NodeScanJobsTest {
    companion object {
        /**
         * Touching system runs its lazy block, creating the owner account and the system before
         * any test signs in.
         */
        @BeforeClass @JvmStatic
        fun startServer() { system }
    }

    @Test
    fun scansTheNodesAndShowsTheDeviceInfo() {
        open("scanSystem")
        eventually("true") { held("scanned") }
        row("deviceInfo")
        // The expected serial is "SN" followed by the first eight characters of the system id in
        // upper case; an id starting "a1b2c3d4" gives "SNA1B2C3D4".
        AppStart.await { AppStart.viewsWithText("SN" + system.id().substring(0, 8).uppercase()).firstOrNull() }
    }
}
