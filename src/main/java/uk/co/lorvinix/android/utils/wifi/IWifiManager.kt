/*
 * Declares Wi-Fi scan and connect operations returning Flows; each call reads Config.isDemoMode at
 * call time unless useDemo is passed explicitly.
 */
package uk.co.lorvinix.android.utils.wifi

import android.content.Context
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.database.Config

interface IWifiManager {
	fun scanWifiNetworks(context: Context, useDemo: Boolean = Config.isDemoMode): Flow<List<WifiScanResult>>
	fun connect(context: Context, wifiScanResult: WifiScanResult, password: String?, useDemo: Boolean = Config.isDemoMode): Flow<WifiConnectResult>
}
