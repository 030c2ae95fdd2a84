/*
 * Bundles a network, password and system so that one suspend write() call forwards the network's
 * SSID to the view model's writeSSID.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import uk.co.lorvinix.android.data.system.model.SystemModel

internal class WifiSsidWriter(private val model: WifiPairingViewModel, private val network: WifiListItemState, private val password: String, private val system: SystemModel) {
    suspend fun write() {
        model.writeSSID(network.ssid, password, system)
    }
}
