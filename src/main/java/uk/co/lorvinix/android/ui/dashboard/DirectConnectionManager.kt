/*
 * Keeps a phone-to-system direct Wi-Fi link for the selected system, publishing progress as a
 * state flow and one-off outcomes as a replaying event flow. Each change of the selected system id
 * resets the link: Wi-Fi is disconnected and systems flagged as using direct connection are
 * flagged off. startWifiConnection checks permissions, builds the target network and hands it to
 * connectToWifiNetwork, which scans, disconnects and connects inside one cancellable job. On
 * success wifiConnected emits Success and then, in the background, stores the gateway address and
 * credentials on the system, reloads it and reads a boiler value; on failure gotWifiError turns
 * the exception into an event. The state moves from READY to WIFI_PAIRING to CONNECTED, and falls
 * back to READY on error or disconnect.
 */
package uk.co.lorvinix.android.ui.dashboard

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WiFiHomePairingConnectionState
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.extensions.decipherText
import uk.co.lorvinix.android.utils.wifi.WifiConnectResult
import uk.co.lorvinix.android.utils.wifi.WifiConnectionFailedException
import uk.co.lorvinix.android.utils.wifi.WifiManager
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState
import uk.co.lorvinix.android.utils.wifi.WifiScanMissingPermissionException
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * Work for connection attempts and post-connection updates runs in its own scope, while resets and
 * selection tracking run in app.userSessionScope.
 */
class DirectConnectionManager(
    val app: AppClass,
    val wifiManager: WifiManager,
    private val systemRepository: SystemRepository,
    private val boilerRepository: BoilerRepository
) {

    /**
     * The SupervisorJob lets one failing child leave its siblings running; disconnect cancels only
     * the children, so the scope can still launch later attempts.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The permission state is read once here and refreshed on each startWifiConnection call.
     */
    private val _uiState: MutableStateFlow<DirectWifiConnectionState> = MutableStateFlow(
        DirectWifiConnectionState(
            system = null,
            state = WiFiHomePairingConnectionState.READY,
            permissionState = WifiPermissionState.getPermissionState(app)
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With replay 1, a collector that subscribes late still receives the most recent event;
     * DROP_OLDEST means tryEmit never fails and discards the oldest unread event instead.
     */
    private val _events = MutableSharedFlow<DirectWifiConnectionEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * At most one connection attempt runs at a time; a new attempt cancels the previous one.
     */
    private var connectJob: Job? = null
    /**
     * Network and password of the last attempt, kept until a connection succeeds so
     * reconnectToWifiNetwork can retry with the same values; disconnect does not clear it.
     */
    private var currentWifiItem: Pair<WifiScanResult, String>? = null

    init {
        systemRepository.getCurrentSelectSystemId().onEach { id ->
            Timber.tag("direct_connection").d("System changed to $id - ${uiState.value.system?.name}")

            val system = if (id == null) {
                null
            } else {
                systemRepository.getSystemOnce(id)
            }

            // When the new id is null, resetDirectConnection falls back to the system still held
            // in uiState, which is the previously selected one; if that is also null, all systems
            // are reset.
            resetDirectConnection(system)
        }.launchIn(app.userSessionScope)
    }

    private fun connectToWifiNetwork(wifiNetwork: WifiScanResult, password: String) {
        // Stored before the job starts, so a failed or cancelled attempt can still be retried.
        currentWifiItem = Pair(wifiNetwork, password)

        _uiState.update { old ->
            old.copy(
                state = WiFiHomePairingConnectionState.WIFI_PAIRING
            )
        }

        Timber.tag("direct_connection").d("Start wifi connection - ready to connect to ${wifiNetwork.ssid}")
        // The cancelled job's catch block calls ensureActive, so the replaced attempt emits no
        // error and does not reset the state.
        connectJob?.cancel()
        connectJob = coroutineScope.launch {
            try {
                try { //work-around: scan once before connecting
                    // Waits at most 5 seconds for the first scan result; any failure, including
                    // the timeout, is swallowed so the connection still goes ahead.
                    withTimeout(5_000) {
                        wifiManager.scanWifiNetworks(app).first()
                    }
                } catch (e: Exception) {
                    //ignore errors
                }
                Timber.tag("direct_connection").d("Work-around scan finished")

                wifiManager.disconnect(app)

                Timber.tag("direct_connection").d("Disconnected and ready to connect again 1")

                // If no connect result arrives within 15 seconds, the TimeoutCancellationException
                // reaches the outer catch and gotWifiError reports it as WifiConnectionError.
                val connected = withTimeout(15_000) {
                    wifiManager.connect(app, wifiNetwork, password)
                        .first()
                }
                AppInfoLogger.logPairing("Home WiFi", "WiFi connected to ${connected.source.ssid}")
                wifiConnected(connected)
            } catch (e: Exception) {
                // Rethrows only when this job itself was cancelled, as by disconnect or a newer
                // attempt; a timeout from withTimeout does not cancel the job, so it still gets
                // reported.
                ensureActive()
                AppInfoLogger.logPairing(
                    "Home WiFi",
                    "Error connecting to ${wifiNetwork.ssid}: ${e.localizedMessage}"
                )

                gotWifiError(e)
                // The state returns to READY while currentWifiItem is kept, so a retry is
                // possible.
                _uiState.update { old ->
                    old.copy(
                        state = WiFiHomePairingConnectionState.READY
                    )
                }
            }
        }
    }

    private suspend fun gotWifiError(ex: Throwable) {
        Timber.tag("direct_connection").e(ex, "Got error from wifi")
        // The cause is used when present, so a WifiConnectionFailedException wrapped in another
        // exception still maps to WifiConnectionError; unmatched cases emit Error carrying the
        // outer exception, not its cause.
        when (val rootCause = ex.cause ?: ex) {
            is WifiScanMissingPermissionException -> {
                _events.tryEmit(
                    DirectWifiConnectionEvent.MissingPermissions(
                        _uiState.value.system,
                        rootCause.state
                    )
                )
            }

            is WifiConnectionFailedException, is TimeoutCancellationException -> {
                _events.tryEmit(
                    DirectWifiConnectionEvent.WifiConnectionError(
                        _uiState.value.system,
                        rootCause
                    )
                )
            }

            else -> {
                _events.tryEmit(DirectWifiConnectionEvent.Error(_uiState.value.system, ex))
            }
        }
    }

    /**
     * Flags the system as not using direct connection and sets status 502.
     */
    private suspend fun updateDirectConnectionValue(id: String) {
        systemRepository.updateSystem(
            SystemDirectConnectionDisableUpdate(
                id = id,
                usesDirectConnection = false,
                status = 502,
            )
        )
    }

    /**
     * The steps run in this order: clear the pending item, set CONNECTED, emit Success with the
     * current system, then update the repository in the background only if a system is set.
     */
    private fun wifiConnected(it: WifiConnectResult) {
        Timber.tag("direct_connection").d("Wifi connected for - ${_uiState.value.system?.name} - ${_uiState.value.system?.id}")

        currentWifiItem = null

        _uiState.update { old ->
            old.copy(
                state = WiFiHomePairingConnectionState.CONNECTED,
            )
        }

        _events.tryEmit(
            DirectWifiConnectionEvent.Success(
                _uiState.value.system,
                it
            )
        )

        // The handler only logs failures of this job; because of the SupervisorJob, a failure does
        // not cancel other work, and disconnect cancels this job.
        _uiState.value.system?.let { system ->
            coroutineScope.launch(CoroutineExceptionHandler { _, e ->
                Timber.tag("direct_connection").e(e, "Failed to update system after wifi connection")
            }) {
                //update system with new info
                systemRepository.updateSystem(
                    SystemDirectConnectionEnableUpdate(
                        id = system.id,
                        status = 200,
                        ipAddress = it.gatewayIP,
                        username = "xnjhdthxnjhdthxnjhdthxnjhdthxnjhdth".decipherText(limit = 5),
                        password = system.getBoilerWifiPassword() ?: "",
                        usesDirectConnection = true,
                    )
                )

                Timber.tag("direct_connection").d("Updated system with new IP")

                //refresh the current system
                val refreshedSystem = systemRepository.getSystemOnce(system.id)
                // Retries until no other write lands between the read and the swap, replacing only
                // the system and keeping concurrent state or permission changes.
                while (true) {
                    val old = _uiState.value
                    if (_uiState.compareAndSet(old, old.copy(system = refreshedSystem))) {
                        break
                    }
                }

                //clear the repository
                systemRepository.cancelOperations()
                // Pending repository operations are cancelled before the system is looked up
                // again.
                systemRepository.lookupSystem(system.id, true)

                // Loaded again after the lookup, so the component list reflects it.
                val systemModel = systemRepository.getSystemOnce(system.id)
                //read the boiler software version from the first boiler component and store it
                val component = systemModel?.components?.firstOrNull { it is Boiler }
                // If the system or a Boiler component is missing, nothing is read or stored.
                if (systemModel != null && component != null) {
                    // The value read from the first Boiler component is stored as
                    // boilerSoftwareVersion on a copy of the reloaded model.
                    val newVersion =
                        boilerRepository.readOidOnce(system, component, "39/116").asString
                    systemRepository.updateSystem(
                        systemModel.copy(
                            boilerSoftwareVersion = newVersion
                        )
                    )
                }
            }
        }
    }

    /**
     * Clears the system and sets READY before cancelling every child of the scope, which covers
     * the connect job and any post-connection update, then drops the Wi-Fi link; currentWifiItem
     * and permissionState stay as they are.
     */
    fun disconnect() {
        Timber.tag("direct_connection").d("Disconnect for - ${_uiState.value.system?.name} - ${_uiState.value.system?.id}")
        _uiState.update { old ->
            old.copy(
                system = null,
                state = WiFiHomePairingConnectionState.READY
            )
        }

        coroutineScope.coroutineContext.cancelChildren()
        wifiManager.disconnect(app)
    }

    fun reconnectToWifiNetwork() {
        Timber.tag("direct_connection").d("Start wifi connection - reconnect wifi to this device")

        // Does nothing when there is no pending item; the item is cleared on success, so this
        // retries only after a failed or interrupted attempt.
        currentWifiItem?.let { item ->
            AppInfoLogger.logPairing(
                "Home WiFi",
                "Try reconnecting to ${item.first.ssid}"
            )

            connectToWifiNetwork(
                item.first,
                item.second
            )
        }
    }

    fun resetDirectConnection(systemModel: SystemModel?) {
        // Captured before disconnect, because disconnect sets the system in uiState to null.
        val system = systemModel ?: uiState.value.system

        //first disconnect from wifi - then try to update value
        disconnect()

        if (system == null) {
            Timber.tag("direct_connection").d("Reset direct connection - system is null")

            // Runs in the user session scope, so cancelChildren in disconnect cannot stop it; if
            // the local list is null, nothing is reset.
            app.userSessionScope.launch {
                //need to reset all systems
                val all = systemRepository.getAllSystemsForCurrentModeLocally().first() ?: return@launch
                all.forEach { system ->
                    Timber.tag("direct_connection").d("Reset direct connection for ${system.name} (${system.usesDirectConnection == true})")
                    //only update if currently true
                    if (system.usesDirectConnection == true) {
                        updateDirectConnectionValue(system.id)
                    }
                }
            }
        } else {
            Timber.tag("direct_connection").d("Reset direct connection for ${system.name} (${system.usesDirectConnection == true})")

            //only update if currently true
            if (system.usesDirectConnection == true) {
                // Launched outside this manager's scope so that later disconnects do not cancel
                // the repository write.
                app.userSessionScope.launch {
                    updateDirectConnectionValue(system.id)
                }
            }
        }
    }

    /**
     * With sendError false, missing permissions are only logged; the caller can then check
     * permissionState in uiState.
     */
    fun startWifiConnection(
        system: SystemModel,
        sendError: Boolean
    ) {
        val permissionState = WifiPermissionState.getPermissionState(app)
        // The compare-and-set loop replaces system and permissionState together without losing a
        // connection state written concurrently.
        while (true) {
            val old = _uiState.value
            if (_uiState.compareAndSet(
                    old,
                    old.copy(
                        system = system,
                        permissionState = permissionState
                    )
                )
            ) {
                break
            }
        }

        // Without every permission the connection state is left unchanged and no attempt starts.
        if (!permissionState.hasAllPermissions()) {
            AppInfoLogger.logPairing("Home WiFi", "Missing permissions for WiFi connection")
            if (sendError) {
                _events.tryEmit(
                    DirectWifiConnectionEvent.MissingPermissions(
                        system,
                        permissionState
                    )
                )
            }
        } else {
            Timber.tag("direct_connection").d("Start direct connection")
            val cleanMacAddress = system.getCleanMacAddress()
            // A direct connection starts only when both a clean MAC address and a boiler Wi-Fi
            // password exist; otherwise the call returns with the state unchanged. The SSID is
            // system.ssid when set, otherwise a deciphered prefix followed by "-" and the MAC
            // address.
            if (cleanMacAddress != null) {
                //if we can start direct connection, do so!
                system.getBoilerWifiPassword()?.let { password ->
                    val wifiItem =
                        WifiScanResult(
                            ssid = system.ssid
                                ?: StringBuilder().append(
                                    "apcylbI-XQCskBapcylbI-XQCskB".decipherText(
                                        limit = 2
                                    )
                                )
                                    .append(
                                        "-"
                                    ).append(cleanMacAddress)
                                    .toString(),
                            bssid = "direct_biowin",
                            signalStrength = SignalStrength.GOOD,
                            isOpenNetwork = false
                        )

                    //start connecting
                    _uiState.update { old ->
                        old.copy(
                            state = WiFiHomePairingConnectionState.WIFI_PAIRING
                        )
                    }

                    Timber.tag("direct_connection").d("Start wifi connection - connect to wifi")

                    // connectToWifiNetwork sets WIFI_PAIRING again and records this network and
                    // password for reconnectToWifiNetwork.
                    connectToWifiNetwork(wifiItem, password)
                }
            }
        }
    }
}
