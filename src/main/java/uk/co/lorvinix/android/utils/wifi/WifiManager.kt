/*
 * Scans for and joins Wi-Fi networks, either through the demo API or through the Android Wi-Fi and
 * connectivity services, and returns each operation as a cold Flow. Both public operations first
 * check the permissions reported by WifiPermissionState; if any are missing, they return a flow
 * that fails when collected. Otherwise they hand off to callbackFlow builders that turn broadcasts
 * or network callbacks into emissions. Scanning yields one strongest entry per SSID, and
 * connecting yields the gateway address of the joined network. On Android 10 and later, the
 * request callback is kept in connectionCallback so that disconnect can unbind the process and
 * unregister it.
 */
package uk.co.lorvinix.android.utils.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.logw

/**
 * The only state is the connectionCallback field, so one instance tracks at most one pending
 * Android 10+ network request at a time.
 */
class WifiManager(private val demoApi: DemoApi) : IWifiManager {

    /**
     * Assigned by connectFlow on Android 10+ and cleared by disconnect or by the next connect
     * before it registers a new callback.
     */
    var connectionCallback: NetworkConnectionCallback? = null

    override fun scanWifiNetworks(
        context: Context,
        useDemo: Boolean,
    ): Flow<List<WifiScanResult>> {
        // With useDemo set, the permission check is skipped as well and the demo API's flow is
        // returned unchanged.
        return if (useDemo) {
            demoApi.scanWifiNetworks(context)
        } else {
            val permissionState = WifiPermissionState.getPermissionState(context)
            // The permission check runs when this function is called, but the exception is thrown
            // only when the returned flow is collected, so callers receive it through the flow's
            // error path.
            if (!permissionState.hasAllPermissions()) {
                return flow {
                    throw WifiScanMissingPermissionException(permissionState)
                }
            }
            scanWifiNetworksFlow(context)
                .catch { e ->
                    logw("Error scanning wifi networks", e)
                    // Rethrowing after logging keeps the failure visible to the collector; this
                    // catch only adds a log entry.
                    throw e
                }
        }
    }

    override fun connect(
        context: Context,
        wifiScanResult: WifiScanResult,
        password: String?,
        useDemo: Boolean,
    ): Flow<WifiConnectResult> {
        return if (useDemo) {
            demoApi.connect(context, wifiScanResult, password)
        } else {
            val permissionState = WifiPermissionState.getPermissionState(context)
            if (!permissionState.hasAllPermissions()) {
                return flow {
                    // Missing permissions raise the same exception type that scanning uses,
                    // carrying the permission state so the caller can see what is lacking.
                    throw WifiScanMissingPermissionException(permissionState)
                }
            }
            connectFlow(context, wifiScanResult, password)
                .catch { e ->
                    logw("Error connecting to wifi", e)
                    throw e
                }
        }
    }

    fun disconnect(context: Context) {
        logw("Disconnect from wifi")
        // On Android 10+ the app reaches the network through the process binding made in
        // connectFlow, so releasing that binding drops its route; older versions ask the Wi-Fi
        // service to disconnect outright.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.bindProcessToNetwork(null)
        } else {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
            wifiManager.disconnect()
        }
        // Unregistering lets the system release the specifier network, and clearing the field
        // stops a later call from unregistering the same callback twice.
        connectionCallback?.also { callback ->
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.unregisterNetworkCallback(callback)
            connectionCallback = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun scanWifiNetworksFlow(
        context: Context,
    ): Flow<List<WifiScanResult>> = callbackFlow {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager

        // Stays registered for as long as the flow is collected, so any later scan-results
        // broadcast, not only the one started below, emits another list.
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // A false extra means the system kept the previous results instead of producing
                // new ones; this is treated as failure and closes the flow with
                // WifiScanFailedException.
                val success = intent.getBooleanExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, false)
                if (success) {
                    // Entries sharing an SSID, such as several access points of one network, are
                    // reduced to the one with the highest SignalStrength by enum order, and the
                    // list is then sorted ascending in that same order.
                    val result = wifiManager
                        .scanResults
                        .map { result ->
                            val signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // The level runs from 0 to maxSignalLevel and is scaled onto the
                                // enum's index range; for example, with four constants and a max
                                // level of 4, level 2 gives 0.5, then 3 * 0.5 = 1.5, which rounds
                                // to index 2.
                                val level = wifiManager.calculateSignalLevel(result.level)
                                val percent = level.toFloat() / wifiManager.maxSignalLevel
                                val index = ((SignalStrength.values().size - 1) * percent).roundToInt()
                                SignalStrength.values()[index]
                            } else {
                                // The legacy call buckets the RSSI into the range 0 to size - 1,
                                // so the level is used directly as an index; GREAT is only a
                                // fallback for an out-of-range value.
                                val level = android.net.wifi.WifiManager.calculateSignalLevel(result.level, SignalStrength.values().size)
                                SignalStrength.values().getOrNull(level) ?: SignalStrength.GREAT
                            }

                            // True when the capability string mentions none of WEP, WPA or WPA2,
                            // ignoring case, and passed on as isOpenNetwork; for example,
                            // "[WPA2-PSK-CCMP][ESS]" gives false and "[ESS]" gives true.
                            val isNetworkSecured = (!result.capabilities.uppercase(Locale.ROOT).contains("WEP")
                                && !result.capabilities.uppercase(Locale.ROOT).contains("WPA")
                                && !result.capabilities.uppercase(Locale.ROOT).contains("WPA2"))

                            // On Android 13+ the WifiSsid form is preferred when present, with a
                            // fallback to the SSID field.
                            val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.wifiSsid?.toString() ?: result.SSID
                            } else {
                                result.SSID
                            }

                            // removeSurrounding strips quotes only when both ends have one, so
                            // "\"Home\"" becomes Home while an unquoted name passes through
                            // unchanged.
                            WifiScanResult(
                                ssid = ssid.removeSurrounding("\""),
                                bssid = result.BSSID,
                                signalStrength = signalStrength,
                                isOpenNetwork = isNetworkSecured,
                            )
                        }
                        .groupBy { it.ssid }
                        .map { entry ->
                            entry.value.maxBy { it.signalStrength }
                        }
                        .sortedBy { it.signalStrength }

                    // trySend does not suspend inside the receiver; if the channel cannot accept
                    // the list, it is dropped.
                    trySend(result)
                } else {
                    // Cancelling the producer scope ends the flow and runs awaitClose, which
                    // unregisters the receiver.
                    cancel("Scan wifi failed", WifiScanFailedException())
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // The receiver is registered before startScan so the broadcast for this scan cannot arrive
        // unobserved.
        context.registerReceiver(broadcastReceiver, intentFilter)

        // When the scan request is refused, the flow is cancelled in the same way as a failed
        // results broadcast.
        val success = wifiManager.startScan()
        if (!success) {
            cancel("Scan wifi failed", WifiScanFailedException())
        }

        // Keeps the flow open until the collector stops, then removes the receiver.
        awaitClose {
            context.unregisterReceiver(broadcastReceiver)
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectFlow(
        context: Context,
        wifiScanResult: WifiScanResult,
        password: String?,
    ): Flow<WifiConnectResult> = callbackFlow {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager

        // Below Android 10 the legacy configuration API joins the network system-wide; from
        // Android 10 on, a WifiNetworkSpecifier request is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val dhcpGateway = wifiManager.dhcpInfo.gateway
            val wifiConfig = WifiConfiguration()
            // WifiConfiguration expects the SSID and pre-shared key in double quotes, so the plain
            // values are wrapped; for example, Home becomes "Home".
            wifiConfig.SSID = String.format("\"%s\"", wifiScanResult.ssid)
            wifiConfig.BSSID = wifiScanResult.bssid

            // Only a null password selects an open network; any other string, even an empty one,
            // configures WPA-PSK.
            if (password != null) {
                wifiConfig.preSharedKey = String.format("\"%s\"", password)
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            } else {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }

            // Disconnecting and then enabling netId with disableOthers set makes the new
            // configuration the one the device joins when reconnect runs.
            val netId = wifiManager.addNetwork(wifiConfig)
            wifiManager.disconnect()
            wifiManager.enableNetwork(netId, true)
            wifiManager.reconnect()
            // The gateway is read once the device is on the new network and has its address.
            while (wifiManager.connectionInfo.networkId != netId || wifiManager.dhcpInfo.gateway == 0) delay(500)

            // firstNotNullOf throws when no wlan0 network has a default-route gateway; that or any
            // other exception is logged and ends the flow with WifiConnectionFailedException.
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Default-route gateway of the first wlan0 network that has one
                val ipAddress = connectivityManager
                    .allNetworks
                    .firstNotNullOf { network ->
                        connectivityManager.getLinkProperties(network)
                            ?.takeIf { it.interfaceName == "wlan0" }
                            ?.routes
                            ?.firstOrNull { it.isDefaultRoute }
                            ?.gateway
                            ?.hostAddress
                    }
                trySend(WifiConnectResult(wifiScanResult, ipAddress))
            } catch (e: Exception) {
                Timber.tag("wifi_scan").e(e, "Error getting gateway ip")
                cancel("Network lost", WifiConnectionFailedException())
            }
        } else {
            // A passphrase is set only for a non-blank password, so a null or whitespace-only
            // password requests an open network.
            val specifier: WifiNetworkSpecifier = WifiNetworkSpecifier
                .Builder()
                .setSsid(wifiScanResult.ssid)
                .apply {
                    if (!password.isNullOrBlank()) {
                        setWpa2Passphrase(password)
                    }
                }
                .build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build()

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An earlier process binding is released first so the new request is not routed
            // through the previous network.
            if (connectivityManager.boundNetworkForProcess != null) {
                val connectivityMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityMgr.bindProcessToNetwork(null)
            }

            logw("Request wifi connection for ${wifiScanResult.ssid}")
            // A callback left over from an earlier connect is unregistered before it is replaced.
            connectionCallback?.also { callback ->
                val connectivityMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                connectivityMgr?.unregisterNetworkCallback(callback)
                connectionCallback = null
            }
            delay(3000) // wait a moment before try to request the network

            // Once the network is available, the process is bound to it so the app's sockets use
            // it, and the gateway is read from that network's default route.
            connectionCallback = NetworkConnectionCallback(
                onConnected = { network ->
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(network)

                    AppInfoLogger.logPairing("Gateway", "Resolving IP ...")
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val linkProperties = connectivityManager?.getLinkProperties(network)
                    val gateway = linkProperties
                        ?.routes
                        ?.find { it.isDefaultRoute }
                        ?.gateway
                        ?.hostAddress

                    if (gateway.isNullOrBlank()) {
                        AppInfoLogger.logPairing("Gateway", "Failed to resolve IP")
                        // A network with no default-route gateway ends the flow instead of
                        // emitting a result.
                        cancel("Network unavailable", WifiConnectionFailedException())
                    } else {
                        AppInfoLogger.logPairing("Gateway", "Resolved IP: $gateway")
                        trySend(WifiConnectResult(wifiScanResult, gateway))
                    }
                },
                onError = { throwable ->
                    cancel("Connection error", throwable)
                },
            )
            // The non-null assertion holds because connectionCallback was just assigned; the
            // request stays registered until disconnect or the next connect unregisters it.
            val connectivityMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityMgr?.requestNetwork(request, connectionCallback!!)
        }

        // The empty block keeps the flow open after the result is sent; unregistering
        // connectionCallback is left to disconnect.
        awaitClose {
        }
    }

    /**
     * Adapts NetworkCallback to two lambdas: availability goes to onConnected, and loss or
     * unavailability goes to onError, while the remaining callbacks only log.
     */
    class NetworkConnectionCallback(
        private val onConnected: (Network) -> Unit,
        private val onError: (Throwable) -> Unit,
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            logw("Network available")
            onConnected(network)
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            logw("Blocked status changed, blocked: $blocked")
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            logw("Network capabilities changed")
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            logw("Link properties changed")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            logw("On losing network")
        }

        /**
         * Losing the network after it became available also ends the flow through onError.
         */
        override fun onLost(network: Network) {
            onError(WifiConnectionFailedException())
        }

        /**
         * Called when the request cannot be satisfied, for example when the user declines the
         * system's network dialog.
         */
        override fun onUnavailable() {
            onError(WifiConnectionFailedException())
        }
    }
}
