/*
 * Holds the two fixed, secured Wi-Fi scan results that DemoApi.scanWifiNetworks emits.
 */
package uk.co.lorvinix.android.data.demo

import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.utils.extensions.decipherText
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * The two networks differ in name and signal strength.
 */
object DemoUltegra {
    /**
     * The name suffix and bssid carry the same twelve hex digits that DemoApi.deviceInfo returns
     * as its last value.
     */
    val ultegraBoilerWifi = WifiScanResult(
        ssid = "hsskpjrkWhsskpjrkW".decipherText(limit = 2) + "-50EBF674D8D2",
        bssid = "50:EB:F6:74:D8:D2",
        signalStrength = SignalStrength.GOOD,
        isOpenNetwork = false,
    )
    val regularWifi = WifiScanResult(
        ssid = "Home-5G",
        bssid = "02:00:00:00:00:01",
        signalStrength = SignalStrength.WEAK,
        isOpenNetwork = false,
    )
}
