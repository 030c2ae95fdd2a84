/*
 * Bundles a direct Wi-Fi connection's target system, which may be null, with its pairing
 * connection state and Wi-Fi permission state.
 */
package uk.co.lorvinix.android.ui.dashboard

import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WiFiHomePairingConnectionState
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

data class DirectWifiConnectionState(
    val system: SystemModel?,
    val state: WiFiHomePairingConnectionState,
    val permissionState: WifiPermissionState
)
