/*
 * Builds the rows of the LAN/WLAN settings screen for a connection type, each starting with an
 * empty value, and keys them by NetworkSettingsScreenItems. Address rows depend on the type and on
 * whether the connection is direct. SSID appears only for WLAN, and signal appears only for
 * non-direct WLAN. Rows alternate tinting by position.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

data class NetworkSettingsScreenState(
    val type: LanWifiNetworkInfoType,
    val items: Map<NetworkSettingsScreenItems, BaseSettingItemState> = mutableMapOf()
) {

    companion object {

        /**
         * Each row id is passed to NetworkSettingsScreenItems.valueOf, so an id that does not
         * match an enum name exactly throws IllegalArgumentException. toMap keeps insertion order.
         */
        fun items(
            type: LanWifiNetworkInfoType,
            context: Context,
            isDirectConnection: Boolean
        ): Map<NetworkSettingsScreenItems, BaseSettingItemState> {

            // Insertion order sets both row order and tinting, with odd indexes tinted. For
            // example, non-direct WLAN gives nine rows, and dhcp at index 1 and ssid at index 7
            // are tinted.
            val list = mutableListOf<BaseSettingItemState>()

            // LAN always gets these seven rows; any other type gets them only when the connection
            // is not direct, so a direct WLAN link skips them.
            if(type == LanWifiNetworkInfoType.LanNetwork || isDirectConnection == false) {

                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "mac",
                    name = context.getString(R.string.mac_address),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "dhcp",
                    name = context.getString(R.string.dhcp),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "ipv4",
                    name = context.getString(R.string.ip_address),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "ipv6",
                    name = context.getString(R.string.ipv6_address),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "subnet",
                    name = context.getString(R.string.subnet),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "gateway",
                    name = context.getString(R.string.gateway),
                    value = ""
                )
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "dns",
                    name = context.getString(R.string.dns),
                    value = ""
                )
            }

            if(type == LanWifiNetworkInfoType.WifiNetwork) {
                list += BaseSettingItemState.BaseSettingNodeState(
                    id = "ssid",
                    name = context.getString(R.string.ssid),
                    value = ""
                )

                // Signal is left out on a direct connection, so direct WLAN ends with the ssid row
                // alone.
                if(isDirectConnection == false) {
                    list += BaseSettingItemState.BaseSettingNodeState(
                        id = "signal",
                        name = context.getString(R.string.signal),
                        value = ""
                    )
                }
            }

            // Every second row is highlighted
            return list.mapIndexed { i, entry ->
                NetworkSettingsScreenItems.valueOf(entry.id) to when (entry) {
                    is BaseSettingItemState.BaseSettingGroupState -> entry.copy(
                        tinted = i % 2 != 0
                    )

                    is BaseSettingItemState.BaseSettingNodeState -> entry.copy(
                        tinted = i % 2 != 0
                    )
                }
            }.toMap()
        }
    }
}
