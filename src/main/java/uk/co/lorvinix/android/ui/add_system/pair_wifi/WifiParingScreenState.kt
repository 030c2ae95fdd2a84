/*
 * Holds everything the Wi-Fi pairing screen renders: the network list, connection state,
 * permission state and pairing flag.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

data class WifiParingScreenState(
    val networks: List<WifiListItemState>,
    val state: WiFiHomePairingConnectionState,
    val permissionState: WifiPermissionState,
    val usesPairing: Boolean
)
