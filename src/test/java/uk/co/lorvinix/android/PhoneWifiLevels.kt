package uk.co.lorvinix.android

import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiManager

/**
 * Test side: the phone's Wi-Fi, a device stand-in that every test gets (robolectric.properties). A phone's signal
 * scale (levels 0..4): Robolectric's WifiManager answers 0 for the highest level. A phone's scan ends with its results
 * updated (Robolectric's broadcast leaves EXTRA_RESULTS_UPDATED out: a failed scan to the app), and a scan that found
 * nothing is an empty list (Robolectric's answers null until a test sets scan results).
 */
@Implements(WifiManager::class)
class PhoneWifiLevels : ShadowWifiManager() {
    @Implementation
    override fun startScan(): Boolean {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        return true
    }

    @Implementation
    override fun getScanResults(): List<ScanResult> = super.getScanResults() ?: emptyList()

    @Implementation
    fun getMaxSignalLevel() = 4

    @Implementation
    fun calculateSignalLevel(rssi: Int) = ShadowWifiManager.calculateSignalLevel(rssi, 5)
}
