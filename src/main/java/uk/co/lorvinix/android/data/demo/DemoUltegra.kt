package uk.co.lorvinix.android.data.demo

import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.utils.extensions.decipherText
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * The two networks differ in signal strength and in needsSystemSelection.
 */
object DemoUltegra {
    /**
     * Name is a deciphered prefix plus a fixed suffix, built once on first use of this object.
     */
    val ultegraBoilerWifi = WifiScanResult(
        name = "hsskpjrkWhsskpjrkW".decipherText() + "-50EBF674D8D2",
        password = "55FBB118-7182-4A9F",
        strength = SignalStrength.GOOD,
        needsSystemSelection = false,
    )
    val regularWifi = WifiScanResult(
        name = "Home-5G",
        password = "55FBB118-7182-4A9F-2",
        strength = SignalStrength.WEAK,
        needsSystemSelection = true,
    )
}
