/*
 * Holds the network info payload for the LAN/WLAN settings screen and turns its DHCP and DNS
 * fields into display text, using "-" when getData() yields null.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfo
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

data class NetworkSettingsData(
    val isDirectConnection: Boolean = false,
    val networkInfo: Payload<LanWifiNetworkInfo> = Payload.Loading
) {

    fun dhcpStatusString(context: Context): String {
        return when (networkInfo.getData()?.dhcp) {
            true -> context.getString(R.string.enabled)
            false -> context.getString(R.string.disabled)
            else -> "-"
        }
    }

    fun dnsStatusString(context: Context): String {
        // DNS arrives comma-separated; at most two entries are shown, one per line, so "a,b,c"
        // becomes "a\nb...".
        return networkInfo.getData()?.dns?.split(",")?.let {
            val suffix = if(it.size > 2) "..." else ""
            it.take(2).joinToString(separator = "\n") + suffix
        } ?: "-"
    }
}
