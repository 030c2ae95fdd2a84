package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.enter
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.open
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.tap

/** jobs.md §14 from the start: VPN remote access and alarm forwarding (on, its URL) on the LAN/WLAN screen. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BaseSettingsScreens.system }
    }

    @After
    fun signOut() { Config.token = "" }

    @Test
    fun switchesVpnOffAndAlarmForwardingOnWithItsUrl() {
        val activity = open("lanWifi", "vpnActiveStatus")
        tap(activity.getString(R.string.switched_off))
        eventually("0") { held("vpnActive") }
        row("alarmStatus")
        tap(activity.getString(R.string.enabled))
        eventually("true") { held("alarmActive") }
        row("alarmUrl")
        enter("https://alarm.example/in")
        eventually("https://alarm.example/in") { held("alarmUrl") }
    }
}
