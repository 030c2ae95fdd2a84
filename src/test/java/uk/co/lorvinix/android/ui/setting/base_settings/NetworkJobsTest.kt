package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.press
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.enter
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.open
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.tap

/** From the start: VPN remote access, alarm forwarding (on, its URL), the LAN and the WLAN settings, a change of home network. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BaseSettingsScreens.system }
    }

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

    @Test
    fun setsAFixedLanAddressSubnetGatewayAndDns() {
        open("lanWifi", "lanSettings", "dhcp")
        tap(AppStart.host().getString(R.string.disabled))
        eventually("false") { held("lan.DHCP") }
        row("ipv4")
        enter("192.168.1.77")
        eventually("192.168.1.77") { held("lan.ipv4") }
        row("subnet")
        enter("255.255.0.0")
        eventually("255.255.0.0") { held("lan.SubnetMask") }
        row("gateway")
        enter("192.168.1.254")
        eventually("192.168.1.254") { held("lan.Gateway") }
        row("dns")
        enter("1.1.1.1")
        eventually("1.1.1.1") { held("lan.DNS") }
    }

    /**
     * The app reaches the controller through the cloud, so a new home network needs the boiler's own Wi-Fi: the phone
     * joins its access point (the test answers the app's Wi-Fi request as the phone does), and the configuration
     * screen writes the home network chosen from the phone's scan to the controller there.
     */
    @Test
    fun aHomeNetworkChangeGoesThroughTheBoilersWifi() {
        AppStart.server.state().openAccessPoint(BaseSettingsScreens.system.id(), "50:EB:F6:74:D8:D2")
        AppStart.grantWifi()
        AppStart.homeWifiNearby()
        val activity = open("lanWifi", "networkChange")
        AppStart.clickText(activity.getString(R.string.generic_ok))
        eventually(R.id.directConnectionInfoFragment) { AppStart.destination(activity) }
        // a user presses once the screen has faded in (during the fade the result went to the leaving screen)
        AppStart.settle(1000)
        press(R.string.dialog_open_settings)
        press(R.string.install_btn_allow_permissions)
        AppStart.joinRequestedWifi()
        AppStart.homeWifi()
        eventually(true) { held("wlan.SSID")?.contains("Home-5G") }
        // on the boiler's Wi-Fi, behind its access point's login
        assertNotNull(AppStart.server.state().hotspotUser(BaseSettingsScreens.system.id()))
    }

    @Test
    fun setsTheWlanName() {
        open("lanWifi", "wlanSettings", "ssid")
        enter("Home")
        eventually("Home") { held("wlan.SSID") }
    }
}
