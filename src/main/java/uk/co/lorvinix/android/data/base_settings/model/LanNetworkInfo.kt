/*
 * Holds wired LAN network settings parsed from JSON, with every field nullable, and converts them
 * into the LanWifiNetworkInfo shape.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanNetworkInfo(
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
    val dns: String?
) {

    /**
     * Copies the eight LAN fields by name and passes null for the last two positional arguments,
     * for which this class has no values.
     */
    fun map() = LanWifiNetworkInfo(
        macAddress = macAddress,
        dhcp = dhcp,
        ip = ip,
        ipv4 = ipv4,
        ipv6 = ipv6,
        subnetMask = subnetMask,
        gateway = gateway,
        dns = dns,
        null,
        null
    )
}
