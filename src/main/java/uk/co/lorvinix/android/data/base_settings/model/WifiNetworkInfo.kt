/*
 * Holds one network interface's settings as read from JSON and copies them field for field into a
 * LanWifiNetworkInfo. Every property is nullable, so keys missing from the input decode as null.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json annotations fix the wire names, which differ from the property names, for example MAC
 * for macAddress and SubnetMask for subnetMask.
 */
@JsonClass(generateAdapter = true)
data class WifiNetworkInfo(
    @param:Json(name = "MAC")
    val macAddress: String?,

    @param:Json(name = "DHCP")
    val dhcp: Boolean?,

    @param:Json(name = "IP")
    val ip: String?,

    @param:Json(name = "ipv4")
    val ipv4: String?,

    @param:Json(name = "ipv6")
    val ipv6: String?,

    @param:Json(name = "SubnetMask")
    val subnetMask: String?,

    @param:Json(name = "Gateway")
    val gateway: String?,

    @param:Json(name = "DNS")
    val dns: String?,

    @param:Json(name = "SSID")
    val ssid: String?,

    @param:Json(name = "Key")
    val key: String?,

    @param:Json(name = "signal")
    val signal: String?,
) {

    /**
     * Passes each value through unchanged, nulls and the key included.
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
        ssid = ssid,
        key = key,
        signal = signal,
    )
}
