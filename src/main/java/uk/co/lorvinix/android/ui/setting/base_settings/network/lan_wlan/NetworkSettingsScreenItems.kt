/*
 * Row keys for the network settings screen, looked up by row id.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan

enum class NetworkSettingsScreenItems {
        mac, dhcp, ipv4, ipv6, subnet, gateway, dns, ssid, signal
}
