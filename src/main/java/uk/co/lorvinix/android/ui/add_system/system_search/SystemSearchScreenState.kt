/*
 * Holds the search screen's system list and Wi-Fi permission state, and derives one overall
 * connection state from the items.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

data class SystemSearchScreenState(
    val items: List<SystemListItemState>,

    val permissionState: WifiPermissionState
) {
    /**
     * CONNECTED outranks CONNECTING. An empty list, or one where every item is READY, yields
     * READY.
     */
    val state: SystemItemConnectionState
        get() = if (items.any { it.state == SystemItemConnectionState.CONNECTED }) {
            SystemItemConnectionState.CONNECTED
        } else if (items.any { it.state == SystemItemConnectionState.CONNECTING }) {
            SystemItemConnectionState.CONNECTING
        } else {
            SystemItemConnectionState.READY
        }
}
