package uk.co.lorvinix.android.data.base_settings.model

import b7.n_2

data class WifiNetworkInfoStatus(
    @n_2(name = "MAC")
    val macAddress: String?,
    @n_2(name = "DHCP")
    val dhcp: Boolean?,
    @n_2(name = "IP")
    val ip: String?,
    @n_2(name = "ipv4")
    val ipv4: String?,
    @n_2(name = "ipv6")
    val ipv6: String?,
    @n_2(name = "SubnetMask")
    val subnetMask: String?,
    @n_2(name = "Gateway")
    val gateway: String?,
    @n_2(name = "DNS")
    val dns: String?,

    @n_2(name = "SSID")
    val ssid: String?,
    @n_2(name = "Key")
    val key: String?,
    @n_2(name = "signal")
    val signal: String?,
) {
    /**
     * Positional copy that keeps the wifi fields; the order must follow the
     * LanWifiNetworkInfoStatus constructor, since swapped String? arguments still compile.
     */
    fun map() = LanWifiNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns,
        ssid, key, signal
    )
}
