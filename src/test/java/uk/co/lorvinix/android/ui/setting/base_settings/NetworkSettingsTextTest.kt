/*
 * Builds NetworkSettingsData and NetworkSettingsOverviewData directly from Payload values and
 * checks the status texts they produce. No screen or server is involved. The dash is the expected
 * text for a missing or unrecognised value, and the other texts are resource strings looked up
 * through the application context.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfo
import uk.co.lorvinix.android.data.base_settings.model.NetworkInfoStatus
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsData
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewData

/** The texts the LAN/WLAN rows show for what the controller reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkSettingsTextTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Wraps LAN info in Payload.Success with no MAC address; only dhcp and dns vary between the
     * cases.
     */
    private fun lan(dhcp: Boolean? = null, dns: String? = null) =
        NetworkSettingsData(networkInfo = Payload.Success(LanWifiNetworkInfo(macAddress = null, dhcp = dhcp, dns = dns)))

    @Test
    fun dnsShowsTheFirstTwoServersOneALine() {
        // Three comma-separated servers: the first two are joined by a newline, and "..." marks
        // that more exist.
        assertEquals("1.1.1.1\n8.8.8.8...", lan(dns = "1.1.1.1,8.8.8.8,9.9.9.9").dnsStatusString(context))
        assertEquals("1.1.1.1", lan(dns = "1.1.1.1").dnsStatusString(context))
        // A default NetworkSettingsData, with no network info given, yields the dash.
        assertEquals("-", NetworkSettingsData().dnsStatusString(context))
    }

    @Test
    fun unknownValuesShowADash() {
        // An unknown (null) DHCP value yields the dash, not a disabled text.
        assertEquals("-", lan().dhcpStatusString(context))
        assertEquals(context.getString(R.string.disabled), lan(dhcp = false).dhcpStatusString(context))
        // A default NetworkSettingsOverviewData yields the dash for VPN; an explicit false yields
        // the switched_off text.
        assertEquals("-", NetworkSettingsOverviewData().vpnActiveStatusString(context))
        assertEquals(
            context.getString(R.string.switched_off),
            NetworkSettingsOverviewData(vpnActive = Payload.Success(false)).vpnActiveStatusString(context)
        )
    }

    @Test
    fun anUnpluggedCableReadsPluggedOffAndAnUnknownLinkADash() {
        // Only the eighth constructor argument, the link state string, is set; all other fields
        // stay null.
        fun link(state: String?) = NetworkSettingsOverviewData(
            networkInfo = Payload.Success(NetworkInfoStatus(null, null, null, null, null, null, null, state))
        ).lanStatusString(context)
        // The value "false" maps to the dhcp_plugged text.
        assertEquals(context.getString(R.string.dhcp_plugged), link("false"))
        // The value "up" yields the dash.
        assertEquals("-", link("up"))
    }
}
