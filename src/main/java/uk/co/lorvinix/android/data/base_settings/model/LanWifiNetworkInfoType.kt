/*
 * Two constants that tell LAN network info from Wi-Fi; nothing else is stored.
 */
package uk.co.lorvinix.android.data.base_settings.model

enum class LanWifiNetworkInfoType {
    LanNetwork,
    WifiNetwork,
}
