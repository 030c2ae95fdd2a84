/*
 * Holds a wifi network status read by Moshi: the same eight LAN keys plus SSID, Key and signal,
 * all nullable.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json

data class WifiNetworkInfoStatus(
    @Json(name = "MAC")
    val macAddress: String?,
    @Json(name = "DHCP")
    val dhcp: Boolean?,
    @Json(name = "IP")
    val ip: String?,
    @Json(name = "ipv4")
    val ipv4: String?,
    @Json(name = "ipv6")
    val ipv6: String?,
    @Json(name = "SubnetMask")
    val subnetMask: String?,
    @Json(name = "Gateway")
    val gateway: String?,
    @Json(name = "DNS")
    val dns: String?,

    @Json(name = "SSID")
    val ssid: String?,
    @Json(name = "Key")
    val key: String?,
    @Json(name = "signal")
    val signal: String?,
) {
    /**
     * Passes all eleven fields by position, so their order must follow that constructor's
     * parameters. signal stays raw text for getSignalStrength to parse.
     */
    fun map() = LanWifiNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns,
        ssid, key, signal
    )
}
