/*
 * Combines LAN and wifi status into one model that both JSON types map into and back out of.
 * mapToLan drops the wifi fields, and mapToWifi carries all eleven.
 */
package uk.co.lorvinix.android.data.base_settings.model

import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.utils.extensions.numericDouble

data class LanWifiNetworkInfoStatus(
    val macAddress: String?,
    val dhcp: Boolean? = null,
    val ip: String? = null,
    val ipv4: String? = null,
    val ipv6: String? = null,
    val subnetMask: String? = null,
    val gateway: String? = null,
    val dns: String? = null,

    // wifi fields
    val ssid: String? = null,
    val key: String? = null,
    val signal: String? = null
) {
    /**
     * Reads the first space-separated token of signal, so "-65 dBm" gives -65.0. A null signal, or
     * a token numericDouble returns null for, yields null.
     */
    fun getSignalStrength(): SignalStrength? = signal?.split(" ")?.firstOrNull()?.numericDouble()?.let { signal ->
        when {
            // Thresholds are tested from strongest down: -60 and above is GREAT, below -60 down to
            // -69 is GOOD, and anything lower is BAD.
            signal >= -60 -> SignalStrength.GREAT
            signal >= -69 -> SignalStrength.GOOD
            else -> SignalStrength.BAD
        }
    }

    fun mapToLan() = LanNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns
    )

    fun mapToWifi() = WifiNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns,
        ssid, key, signal
    )
}
