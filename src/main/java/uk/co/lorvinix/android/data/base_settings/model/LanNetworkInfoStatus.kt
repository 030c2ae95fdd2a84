/*
 * Holds a LAN network status read from JSON by Moshi, with each property bound to a key of
 * differing case such as MAC or SubnetMask. Every field is nullable, so a missing key leaves null.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json

data class LanNetworkInfoStatus(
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
) {
    /**
     * Copies the eight LAN fields by position into the shared model, leaving its wifi fields ssid,
     * key and signal at their null defaults.
     */
    fun map() = LanWifiNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns
    )
}
