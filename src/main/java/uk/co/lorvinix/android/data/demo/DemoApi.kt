package uk.co.lorvinix.android.data.demo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uk.co.lorvinix.android.utils.wifi.WifiConnectResult
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * Returns fixed results after a one-second delay, with no scanning or network access.
 */
class DemoApi {

    /**
     * Cold flow: each collector waits one second, then gets the same two networks.
     */
    fun scanWifiNetworks(): Flow<List<WifiScanResult>> = flow {
        delay(1000L)

        // Emit result
        emit(listOf(DemoUltegra.ultegraBoilerWifi, DemoUltegra.regularWifi))
    }


    /**
     * Echoes the given network back with a fixed loopback address; there is no failure path.
     */
    fun connect(wifiScanResult: WifiScanResult): Flow<WifiConnectResult> = flow {
        delay(1000L)

        // Emit result
        emit(WifiConnectResult(wifiScanResult = wifiScanResult, ip = "127.0.0.0"))
    }
}
