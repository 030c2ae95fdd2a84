package uk.co.lorvinix.android.data.base_settings.model

import b7.n_2

data class LanNetworkInfoStatus(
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
) {
    /**
     * Arguments are positional and nearly all String?, so a reordering still compiles; the wifi
     * fields stay null.
     */
    fun map() = LanWifiNetworkInfoStatus(
        macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway, dns
    )
}
