/*
 * Gets a system onto the user's home Wi-Fi. It scans nearby networks, writes the chosen SSID and
 * key to the system, and joins the phone to that network. It then finds the system on the LAN by
 * UDP broadcast and checks connectivity and VPN setup. Screen state flows through _uiState and
 * one-off outcomes through events, while the phase in _uiState.state decides which steps may act.
 * Each long-running step keeps its own Job field, and a new step cancels the one it replaces. The
 * system record loads asynchronously at creation; the UDP and certificate steps read it through
 * the nullable system field.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkSSIDStatus
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.add_system.system_search.SystemItemConnectionState
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.wifi.LANConnectionFailedException
import uk.co.lorvinix.android.utils.wifi.UDPManager
import uk.co.lorvinix.android.utils.wifi.UDPManager.UDPResponse
import uk.co.lorvinix.android.utils.wifi.WifiConnectionFailedException
import uk.co.lorvinix.android.utils.wifi.WifiManager
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState
import uk.co.lorvinix.android.utils.wifi.WifiScanFailedException
import uk.co.lorvinix.android.utils.wifi.WifiScanMissingPermissionException
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * forceDemoMode comes from the caller through Factory and the other dependencies from Hilt. The
 * flag is passed to the scan, connect, Wi-Fi write and connectivity calls, and in demo mode UDP
 * discovery is replaced by a fixed local response.
 */
@HiltViewModel(assistedFactory = WifiPairingViewModel.Factory::class)
class WifiPairingViewModel @AssistedInject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @Assisted private val forceDemoMode: Boolean,
    private val wifiManager: WifiManager,
    private val systemRepo: SystemRepository,
) : AndroidViewModel(application) {
    /**
     * Read from the navigation arguments; construction fails with IllegalArgumentException when it
     * is absent.
     */
    private val systemId: String =
        requireNotNull(savedStateHandle["systemId"]) { "Please provide a systemId argument." }

    @AssistedFactory
    interface Factory {
        fun create(forceDemoMode: Boolean): WifiPairingViewModel
    }

    /**
     * Shared by every UDP sender and listener. Its receivedUdpPacket also serves as the "already
     * found" marker that stops further sends and makes handleUdpResponse ignore later packets.
     */
    val udpManager = UDPManager()

    /**
     * Default until the system loads, and kept if loading fails, so isNetworkSettings then returns
     * true.
     */
    var boilerType = "biowin2"

    /**
     * Starts with no networks, the READY phase, the permissions granted at construction, and a
     * flag that is true only for the temporary code system id.
     */
    internal val _uiState = MutableStateFlow(
        WifiParingScreenState(
            emptyList(),
            WiFiHomePairingConnectionState.READY,
            WifiPermissionState.getPermissionState(application),
            systemId == SystemModel.tempUltegraCodeSystemId
        )
    )
    val uiState: StateFlow<WifiParingScreenState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer: emit suspends until current collectors take the event, and with no
     * collector the event is dropped, so events sent before the screen subscribes are lost.
     */
    private val _events = MutableSharedFlow<WifiParingScreenEvent>()
    val events: Flow<WifiParingScreenEvent> = _events.asSharedFlow()

    /**
     * Null until the init load finishes, and stays null if that load fails.
     */
    private var system: SystemModel? = null

    init {
        // Runs alongside the scan started below. A missing system (the !! throws) or any other
        // failure is swallowed, leaving system null and boilerType at its default.
        viewModelScope.launch {
            try {
                system = systemRepo.getFullSystemOnce(systemId)!!
                boilerType = system?.boiler ?: "biowin2"
            } catch (e: Exception) {
                return@launch
            }
        }
        // Scans at once only when permissions are already granted; otherwise scanning waits for
        // refreshPermissionState or startScan.
        if (uiState.value.permissionState.hasAllPermissions()) {
            startScan(false)
        }
    }

    /**
     * Resumes watching and reconnecting, but only during WIFI_PAIRING and only when no monitor is
     * running, so repeated calls do not stack monitors.
     */
    fun assumeWifiConnection() {
        if (wifiConnectionMonitorJob?.isActive == true) return
        if (uiState.value.state == WiFiHomePairingConnectionState.WIFI_PAIRING) {
            monitorWifiConnection()
            reconnectToWifiNetwork()
        }
    }

    fun configureCertificate() {
        viewModelScope.launch {
            configureCertificateImpl()
        }
    }

    /**
     * Only visible open networks connect straight away, with a null password. Secured networks and
     * hidden entries, including the hidden-network row added by gotWifiNetworks, ask the UI for
     * credentials.
     */
    fun configureWifiNetwork(network: WifiListItemState) {
        if (network.isOpenNetwork && !network.isHiddenNetwork) {
            Timber.d("Start wifi connection - connect to open network")
            startWifiConnection(network, null)
        } else {
            viewModelScope.launch {
                _events.emit(
                    WifiParingScreenEvent.NeedsWifiCredentials(
                        network
                    )
                )
            }
        }
    }

    fun configureWifiNetworkWithCredentials(
        network: WifiListItemState,
        ssid: String?,
        password: String,
        ignoreEmptyPassword: Boolean = false
    ) {
        // A blank password sends the inputs back in a warning event, so the UI can call again with
        // ignoreEmptyPassword = true to go ahead.
        if (password.isBlank() && !ignoreEmptyPassword) {
            viewModelScope.launch {
                _events.emit(
                    WifiParingScreenEvent.WifiNoPasswordWarning(
                        network,
                        ssid,
                        password
                    )
                )
            }
            return
        }

        var networkToConnectTo = network

        // For a hidden entry the typed SSID replaces both ssid and name; a blank SSID asks for
        // credentials again.
        if (network.isHiddenNetwork) {
            if (ssid.isNullOrBlank()) {
                viewModelScope.launch {
                    _events.emit(
                        WifiParingScreenEvent.NeedsWifiCredentials(
                            network
                        )
                    )
                }
                return
            }

            networkToConnectTo = network.copy(
                ssid = ssid,
                name = ssid
            )
        }

        startWifiConnection(networkToConnectTo, password)
    }

    /**
     * Example: "biowin2" always gives true, while a boilerType containing "aero" gives true only
     * when usesPairing is false.
     */
    fun isNetworkSettings(): Boolean {
        return boilerType.contains("biowin") || (boilerType.contains("aero") && uiState.value.usesPairing == false)
    }

    /**
     * Reuses the network and password stored by the last connectToWifiNetwork call, and does
     * nothing once wifiConnected has cleared them.
     */
    fun reconnectToWifiNetwork() {
        Timber.d("Start wifi connection - reconnect wifi to this device")
        currentWifiItem?.let {
            AppInfoLogger.logPairing("Home WiFi", "Try reconnecting to ${it.first.ssid}")
            connectToWifiNetwork(it.first, it.second)
        }
    }

    fun refreshPermissionState() {
        startScan(false)
    }

    /**
     * Cancels any broadcast job still running and starts discovery again.
     */
    fun restartUDP() {
        AppInfoLogger.logPairing("UDP", "Restart UDP")
        sendAndReceiveUDP()
    }

    /**
     * Reports Success without running the connectivity check.
     */
    fun skipConfiguration() {
        viewModelScope.launch {
            _events.emit(WifiParingScreenEvent.Success)
        }
    }

    /**
     * Every call clears the list and resets the phase to READY, so gotWifiNetworks accepts results
     * again. sendErrorEvent decides whether missing permissions are also emitted as an event,
     * beyond being stored in uiState.
     */
    fun startScan(sendErrorEvent: Boolean) {
        val permissionState = WifiPermissionState.getPermissionState(getApplication())

        _uiState.update {
            it.copy(
                networks = emptyList(),
                state = WiFiHomePairingConnectionState.READY,
                permissionState = permissionState
            )
        }

        if (!permissionState.hasAllPermissions()) {
            AppInfoLogger.logPairing("Home WiFi", "Missing permissions for WiFi scan")
            if (sendErrorEvent) {
                viewModelScope.launch {
                    _events.emit(WifiParingScreenEvent.MissingPermissions(permissionState))
                }
            }
            return
        }

        AppInfoLogger.logPairing("Home WiFi", "Start WiFi scan")
        // Cancels the previous scan so only one scan flow feeds the list.
        wifiScanJob?.cancel()
        wifiScanJob = wifiManager.scanWifiNetworks(getApplication(), forceDemoMode)
            .onEach(::gotWifiNetworks)
            .catch {
                AppInfoLogger.logPairing("Home WiFi", "Error scanning for WiFi: ${it.localizedMessage}")
                gotWifiError(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Holds the network and password of the attempt in progress; while it is non-null, the monitor
     * keeps retrying.
     */
    private var currentWifiItem: Pair<WifiScanResult, String?>? = null
    private var wifiConnectJob: Job? = null
    internal var wifiConnectionMonitorJob: Job? = null
    private var udpSendJob: Job? = null
    private var wifiScanJob: Job? = null

    /**
     * Runs once the system's IP is known. A failed status gives CertificateError with the
     * repository's message. LANConnectionFailedException gives WifiConnectionCheckError and any
     * other exception gives CertificateError, each returning to READY. Success emits Success and
     * marks every row and the phase CONNECTED.
     */
    private suspend fun configureCertificateImpl() {
        _uiState.update {
            it.copy(state = WiFiHomePairingConnectionState.CONNECTING)
        }
        try {
            val connectionStatus = systemRepo.checkConnectivityAndVPNSetup(
                system!!, forceDemoMode
            )

            if (!connectionStatus.isSuccess()) {
                _events.emit(
                    WifiParingScreenEvent.CertificateError(
                        Exception("Error connecting to the system"),
                        connectionStatus.statusMessage(getApplication())
                    )
                )
                _uiState.update {
                    it.copy(
                        state = WiFiHomePairingConnectionState.READY
                    )
                }
                return
            }

            AppInfoLogger.logPairing("Home WiFi", "System ready for activation")
            _events.emit(WifiParingScreenEvent.Success)

            _uiState.update {
                it.copy(
                    networks = it.networks.map {
                        it.copy(
                            state = SystemItemConnectionState.CONNECTED
                        )
                    },
                    state = WiFiHomePairingConnectionState.CONNECTED,
                )
            }
            // After success the phone-side connect flow is no longer needed, so collecting it
            // stops.
            wifiConnectJob?.cancel()
            return
        } catch (e: Exception) {
            if (e is LANConnectionFailedException) {
                _events.emit(WifiParingScreenEvent.WifiConnectionCheckError)
            } else {
                _events.emit(WifiParingScreenEvent.CertificateError(e))
            }
        }
        _uiState.update {
            it.copy(
                state = WiFiHomePairingConnectionState.READY
            )
        }
    }

    /**
     * Records the attempt for reconnects and moves to WIFI_PAIRING. Cancelling the scan plus the
     * non-READY phase keep late scan results out of the list. Each emission of the connect flow
     * counts as connected, and errors go through gotWifiError.
     */
    private fun connectToWifiNetwork(
        network: WifiScanResult,
        password: String?
    ) {
        currentWifiItem = Pair(network, password)
        _uiState.update {
            it.copy(
                state = WiFiHomePairingConnectionState.WIFI_PAIRING
            )
        }
        Timber.d("Start wifi connection - ready to connect to ${network.ssid}")

        wifiScanJob?.cancel()
        wifiConnectJob?.cancel()

        wifiConnectJob = wifiManager
            .connect(getApplication(), network, password, forceDemoMode)
            .onEach {
                AppInfoLogger.logPairing("Home WiFi", "WiFi connected to ${it.source.ssid}")
                wifiConnected()
            }
            .catch {
                AppInfoLogger.logPairing("Home WiFi", "Error connecting to ${network.ssid}: ${it.localizedMessage}")
                gotWifiError(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Classifies by error.cause, not by error itself. The monitor wraps
     * WifiConnectionFailedException in a Throwable so that it maps to HomeWifiConnectionError. An
     * error whose cause matches none of the types becomes the generic Error event.
     */
    internal suspend fun gotWifiError(error: Throwable) {
        Timber.e(error, "Got error from wifi")
        val x = when (val cause = error.cause) {
            is WifiScanFailedException -> WifiParingScreenEvent.ScanError(
                cause
            )

            is WifiScanMissingPermissionException -> WifiParingScreenEvent.MissingPermissions(
                cause.state
            )

            is WifiConnectionFailedException -> WifiParingScreenEvent.HomeWifiConnectionError(
                cause
            )

            else -> WifiParingScreenEvent.Error(error)
        }
        _events.emit(x)
    }

    /**
     * Example: a scan of [A, B] passes the filter, the hidden entry is inserted at 0 giving
     * [hidden, A, B], and reversing gives [B, A, hidden]. So the hidden-network row comes last and
     * scan order is reversed.
     */
    private fun gotWifiNetworks(networks: List<WifiScanResult>) {
        // Drops results once an attempt has started, so the single connecting row set by
        // startWifiConnection is not overwritten.
        if (uiState.value.state != WiFiHomePairingConnectionState.READY) {
            return
        }

        _uiState.update {
            val filteredNetworks = networks.filter {
                // Case-sensitive substring match; the count logged below is taken before this
                // filter.
                !it.ssid.contains("Ultegra") && !it.ssid.contains("Lorvinix")
            }

            AppInfoLogger.logPairing("Home WiFi", "Found ${networks.size} networks")

            it.copy(
                networks = filteredNetworks.map {
                    WifiListItemState(
                        it.ssid,
                        it.bssid,
                        it.ssid,
                        it.ssid,
                        it.isOpenNetwork,
                        false,
                        it.signalStrength,
                        SystemItemConnectionState.READY
                    )
                }.toMutableList().apply {
                    add(
                        0,
                        WifiListItemState(
                            "", "hidden", getApplication<Application>().getString(R.string.hidden_wifi_name), "",
                            true, true, null, SystemItemConnectionState.READY
                        )
                    )
                }.reversed()
            )
        }
    }

    /**
     * Serialises responses from the parallel listeners, so at most one packet is accepted.
     */
    private val udpMutex = Mutex()
    private suspend fun handleUdpResponse(udpResponse: UDPResponse?) = udpMutex.withLock {
        Timber.d("Got UDP response $udpResponse")
        if (udpResponse == null) {
            return@withLock
        }

        // The first accepted packet wins, and any later responses are ignored.
        if (udpManager.receivedUdpPacket != null) {
            return@withLock
        }

        // Stops broadcasting on any non-null response, even one rejected just below for a blank
        // IP.
        udpSendJob?.cancel()

        if (udpResponse.ipAddress.isNullOrBlank()) {
            _events.emit(WifiParingScreenEvent.UDPIPError)
            return@withLock
        }

        // Marking the packet as received makes the send loops skip further sends and suppresses
        // the broadcast error event.
        udpManager.receivedUdpPacket = udpResponse
        // Skipped when the system never loaded; the certificate step still runs afterwards.
        system?.apply {
            ipAddress = udpResponse.ipAddress
            macAddress = udpResponse.macAddress
            systemRepo.updateSystem(this)
        }

        Timber.d("Updated system with new IP (${udpResponse.ipAddress}) and MAC (${udpResponse.macAddress})")
        AppInfoLogger.logPairing("UDP", "Updated system with new IP (${udpResponse.ipAddress}) and MAC (${udpResponse.macAddress})")
        // Still runs under the lock, so concurrent responses wait until the check ends and then
        // hit the already-received return.
        configureCertificateImpl()
    }

    /**
     * If still not connected at 40 s, it reconnects once; at 80 s and every 40 s after, it emits
     * HomeWifiConnectionError. Once wifiConnected clears currentWifiItem, the job cancels itself
     * and the isActive check ends the loop.
     */
    private fun monitorWifiConnection() {
        wifiConnectionMonitorJob?.cancel()
        wifiConnectionMonitorJob = viewModelScope.launch {
            if (!isActive) return@launch
            delay(40_000)

            // Starting at 1 allows exactly one reconnect before errors begin.
            var retries = 1
            while (true) {
                if (currentWifiItem != null) {
                    if (retries < 2) {
                        retries++
                        reconnectToWifiNetwork()
                    } else {
                        gotWifiError(Throwable(WifiConnectionFailedException()))
                    }
                } else {
                    // Cancels itself; isActive then reads false and the loop breaks.
                    wifiConnectionMonitorJob?.cancel()
                }

                if (!isActive) break
                delay(40_000)
            }
        }
    }

    /**
     * In demo mode the network is skipped and a fixed response goes straight through
     * handleUdpResponse.
     */
    private fun sendAndReceiveUDP() {
        if (forceDemoMode) {
            viewModelScope.launch {
                val response = UDPResponse("50EBF674D8D2", "127.0.0.1")
                handleUdpResponse(response)
            }
            return
        }

        udpSendJob?.cancel()
        udpSendJob = viewModelScope.launch {
            try {
                val addresses = udpManager.broadcastAddresses

                // Tries addresses one after another, each with sendUDP and a 2 s gap; the error
                // event fires only if none answered by the end.
                addresses.forEach { address ->
                    sendUDP(address, addresses)
                    delay(2_000)
                }
                if (udpManager.receivedUdpPacket == null) {
                    _events.emit(WifiParingScreenEvent.UDPBroadcastError)
                }
            } catch (e: Exception) {
                // Cancellation, for example from handleUdpResponse or restartUDP, ends quietly
                // without an error event.
                if (e is CancellationException) return@launch
                Timber.e(e, "Error sending UDP broadcast")
                _events.emit(WifiParingScreenEvent.UDPBroadcastError)
            }
        }
    }

    /**
     * Runs two rounds per address. Each round restarts listeners on all broadcast addresses, not
     * only the target, with a 42 000 ms timeout (8 400 × 5). It waits 1 s, adds 2 s more on the
     * second round, then sends 10 packets with a 2 000 ms delay unless a packet has already
     * arrived.
     */
    private suspend fun sendUDP(address: String, listenTo: List<String>) {
        // max try
        val max = 10
        // timeout in ms
        val timeout = 8_400 * 5
        // delay in ms
        val delay = 2_000
        // number of times to try to send the UDP packet
        val time = 2

        (0 until time).forEach { i ->
            Timber.tag("udp_broadcast").d("Start UDP process for $address - ${i + 1}/$time")
            // Clears listeners from the previous round or address before new ones start.
            udpManager.stopAllListening()
            kotlinx.coroutines.delay(1000)
            listenTo.forEach { address ->
                Timber.tag("udp_broadcast").d("Start listener for $address - ${i + 1}/$time")
                startReceivingUDP(address, timeout)
            }

            if (i > 0) {
                kotlinx.coroutines.delay(delay.toLong())
            }

            if (udpManager.receivedUdpPacket == null) {
                Timber.tag("udp_broadcast").d("Start sending UDP process for $address - ${i + 1}/$time")

                udpManager.sendUltegraUDP(
                    address,
                    repeatCount = max,
                    delayMillis = delay
                )
            }
        }

        Timber.tag("udp_broadcast").d("Finished UDP process for $address")
        // Leaves 2 s for late replies before the listeners are stopped.
        kotlinx.coroutines.delay(2000)
        udpManager.stopAllListening()
    }

    /**
     * Launched directly in viewModelScope rather than inside udpSendJob, so cancelling udpSendJob
     * does not cancel these coroutines. A null response is ignored in handleUdpResponse, and other
     * failures emit UDPGenericError.
     */
    private fun startReceivingUDP(address: String, timeoutMillis: Int) {
        viewModelScope.launch {
            try {
                val udpResponse = udpManager
                    .receiveUltegraUDP(
                        address,
                        system?.macAddress ?: "",
                        timeoutMillis = timeoutMillis,
                    )
                handleUdpResponse(udpResponse)
            } catch (e: Exception) {
                if (e is CancellationException) return@launch
                Timber.e(e, "Error receiving UDP broadcast")
                _events.emit(WifiParingScreenEvent.UDPGenericError)
            }
        }
    }

    /**
     * Shows only the chosen row, as CONNECTING, in WIFI_WRITING, then re-reads the system and
     * writes the credentials. The 25 s cap throws on timeout and takes the catch path. It then
     * switches to WIFI_PAIRING, waits 6 s (30000 / 5), starts the monitor and joins the phone to
     * the network.
     */
    private fun startWifiConnection(
        network: WifiListItemState,
        password: String?,
    ) {
        _uiState.update {
            it.copy(
                networks = listOf(
                    network.copy(
                        state = SystemItemConnectionState.CONNECTING
                    )
                ),
                state = WiFiHomePairingConnectionState.WIFI_WRITING
            )
        }
        Timber.d("Start wifi connection - write wlan")

        viewModelScope.launch {
            try {
                // Fetched here rather than read from the system field, so it does not depend on
                // the init load having finished.
                val system = systemRepo.getFullSystemOnce(systemId)!!
                // write wlan
                withTimeout(25.seconds) {
                    writeSSID(network.ssid, password, system)
                }

                _uiState.update {
                    it.copy(
                        state = WiFiHomePairingConnectionState.WIFI_PAIRING
                    )
                }

                Timber.d("Start wifi connection - connect to wifi - wait few seconds")
                kotlinx.coroutines.delay(30000 / 5)

                // Open only when the password is null, which happens only on the open-network
                // path; the ignoreEmptyPassword path passes a non-null password and counts as
                // secured.
                val result = WifiScanResult(
                    network.ssid,
                    bssid = network.bssid,
                    signalStrength = network.signalStrength ?: SignalStrength.GOOD,
                    isOpenNetwork = password == null
                )

                // Started before connecting, so its 40 s clock covers the whole attempt.
                monitorWifiConnection()
                connectToWifiNetwork(result, password)
            } catch (e: Exception) {
                Timber.e(e, "Error writing wlan")
                _events.emit(WifiParingScreenEvent.ConnectionError(e))
                return@launch
            }
        }
    }

    /**
     * Clearing currentWifiItem and cancelling the monitor stop reconnect retries. Rows go to
     * CONNECTING and the phase to DISCOVERING while UDP looks for the system's IP.
     */
    private fun wifiConnected() {
        currentWifiItem = null
        wifiConnectionMonitorJob?.cancel()
        wifiConnectionMonitorJob = null
        _uiState.update {
            it.copy(
                networks = it.networks.map {
                    it.copy(
                        state = SystemItemConnectionState.CONNECTING
                    )
                },
                state = WiFiHomePairingConnectionState.DISCOVERING
            )
        }

        sendAndReceiveUDP()
    }

    /**
     * Wraps the SSID and key each in a backslash-escaped quote pair: ssid Home becomes \"Home\",
     * and a null password becomes \"\". Failures are logged and rethrown, so startWifiConnection
     * reports ConnectionError.
     */
    internal suspend fun writeSSID(
        ssid: String?,
        password: String?,
        system: SystemModel
    ) {
        AppInfoLogger.logPairing("Home WiFi", "Writing Home WiFi to $ssid")

        try {
            systemRepo.setSystemWifiInfo(
                systemModel = system,
                data = WifiNetworkSSIDStatus(
                    ssid = "\\\"$ssid\\\"",
                    key = "\\\"${password.orEmpty()}\\\"",
                    disable = false
                ),
                forceDemoMode = forceDemoMode
            )
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Home WiFi", "Error writing Home WiFi to $ssid: ${e.localizedMessage}")
            throw e
        }

        AppInfoLogger.logPairing("Home WiFi", "Home WiFi written")
    }
}
