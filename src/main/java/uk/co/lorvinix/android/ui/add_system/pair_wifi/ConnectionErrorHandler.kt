/*
 * Recovers the pairing screen from a failed WiFi connection: it logs the error against the
 * network's SSID, reports it to the view model, stops the connection monitor, and resets every
 * list item and the overall pairing state to READY.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import kotlinx.coroutines.flow.update

import uk.co.lorvinix.android.ui.add_system.system_search.SystemItemConnectionState
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

internal class ConnectionErrorHandler(private val network: WifiScanResult, private val model: WifiPairingViewModel) {
    suspend fun handle(e: Throwable) {
        AppInfoLogger.logPairing("Home WiFi", "Error connecting to ${network.ssid}: ${e.localizedMessage}")
        model.gotWifiError(e)
        // Clearing the field after cancelling leaves it null, so the view model no longer holds
        // the cancelled job.
        model.wifiConnectionMonitorJob?.cancel()
        model.wifiConnectionMonitorJob = null

        // update retries the lambda if the state changed concurrently, so the item states and the
        // screen state are reset together in one write.
        model._uiState.update { currentState ->
            currentState.copy(
                networks = currentState.networks.map {
                    it.copy(state = SystemItemConnectionState.READY)
                },
                state = WiFiHomePairingConnectionState.READY
            )
        }
    }
}
