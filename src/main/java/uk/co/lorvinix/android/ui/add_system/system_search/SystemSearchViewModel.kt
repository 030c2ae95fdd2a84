/*
 * Drives the add-system search screen: it scans for Wi-Fi networks, keeps only target systems,
 * connects to a chosen one and pairs it by saving and loading its data. Screen data goes out
 * through uiState, and one-off outcomes go through the events channel. startScan runs at init only
 * when all permissions are granted, and again on refresh; each scan result replaces the items only
 * while no item is connecting or connected. connectToWifiNetwork cancels the scan and any earlier
 * connect, then derives a key; on success it chains saveSystem into loadSystemInfo, which marks
 * items CONNECTED or returns them to READY. gotWifiError maps scan and connect failures to events.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import timber.log.Timber
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.domain.usecases.log.SetMacAddressOfConnectingSystemUseCase
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.extensions.decipherText
import uk.co.lorvinix.android.utils.extensions.hash
import uk.co.lorvinix.android.utils.wifi.WifiConnectResult
import uk.co.lorvinix.android.utils.wifi.WifiConnectionFailedException
import uk.co.lorvinix.android.utils.wifi.WifiManager
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState
import uk.co.lorvinix.android.utils.wifi.WifiScanFailedException
import uk.co.lorvinix.android.utils.wifi.WifiScanMissingPermissionException
import uk.co.lorvinix.android.utils.wifi.WifiScanResult
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

/**
 * Route config whose ARG_PROVIDER key is used to read the provider argument from the saved state.
 */
private val screenConfig = AppScreen.SystemConnectRoot.SystemSearch

class SystemSearchViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val wifiManager: WifiManager,
    private val systemRepository: SystemRepository,
    private val setMacAddressOfConnectingSystemUseCase: SetMacAddressOfConnectingSystemUseCase
) : AndroidViewModel(application) {

    /**
     * Marker substring matched against scanned SSIDs to keep only target systems; it is also the
     * displayed name when an SSID starts with it.
     */
    private val targetWifiName = "mbokxnUmbokxnU".decipherText(limit = 2)

    /**
     * Second accepted SSID marker, used the same way; the pairing log reports the match count
     * against this one.
     */
    private val targetWifiName2 = "hsskpjrkWhsskpjrkW".decipherText(limit = 2)

    /**
     * Required navigation argument; construction throws IllegalArgumentException when it is
     * absent, so every route to this screen must pass it.
     */
    val provider: String =
        savedStateHandle.get<String>(screenConfig.ARG_PROVIDER)
            ?: throw IllegalArgumentException("Please provide a ${screenConfig.ARG_PROVIDER} argument.")

    /**
     * Starts with no items and the permission state read once at construction; startScan replaces
     * both.
     */
    private val _uiState: MutableStateFlow<SystemSearchScreenState> =
        MutableStateFlow(
            SystemSearchScreenState(
                items = emptyList(),
                permissionState = WifiPermissionState.getPermissionState(application),
            )
        )

    val uiState: StateFlow<SystemSearchScreenState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel, so each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _events: Channel<SystemSearchEvent> = Channel()

    val events: Flow<SystemSearchEvent> = _events.receiveAsFlow()

    /**
     * Kept so that a new scan or connection can cancel the previous one; connecting also cancels
     * the scan.
     */
    private var wifiScanJob: Job? = null
    private var wifiConnectJob: Job? = null

    init {
        // Scans silently only when every permission is granted; otherwise nothing runs until
        // startScan or refreshPermissionState is called.
        if (_uiState.value.permissionState.hasAllPermissions()) {
            startScan(sendErrorEvent = false)
        }
    }

    /**
     * Handle error on wifi
     *
     * @param error Error which got thrown
     */
    private suspend fun gotWifiError(error: Throwable) {
        Timber.e(error, "Got error from wifi")
        // Each known Wi-Fi exception gets its own event type; any other throwable becomes a
        // generic Error.
        when (error) {
            is WifiScanFailedException -> _events.send(SystemSearchEvent.ScanError(error))
            is WifiScanMissingPermissionException -> _events.send(SystemSearchEvent.MissingPermissions(error.state))
            is WifiConnectionFailedException -> _events.send(SystemSearchEvent.ConnectionError(error))
            else -> _events.send(SystemSearchEvent.Error(error))
        }
    }

    private fun gotWifiNetworks(networks: List<WifiScanResult>) {
        // Scan results keep arriving during a connection; returning here while an item is
        // CONNECTING or CONNECTED stops them from replacing the single selected item.
        val isReady = _uiState.value.state == SystemItemConnectionState.READY
        if (!isReady) {
            return
        }

        Timber.d("Got wifi networks: ${networks.size}")

        _uiState.update { oldState ->
            val filteredSystems = networks.filter {
                // Keeps SSIDs that contain either marker anywhere; for example, 10 scanned
                // networks with 2 matches give 2 items, all READY.
                it.ssid.contains(targetWifiName) || it.ssid.contains(targetWifiName2)
            }

            AppInfoLogger.logPairing("Boiler WiFi", "Found ${networks.size} networks, ${filteredSystems.size} ${targetWifiName2}")

            val mappedItems = filteredSystems.map {
                val itemTypeShort = if (it.ssid.contains(targetWifiName) || it.ssid.startsWith(targetWifiName2)) {
                    // The type code is the text after the last hyphen, so a trailing "-ab" gives
                    // "AB" once upper-cased; without a hyphen, split returns the whole SSID as its
                    // only element.
                    val ssidSplit = it.ssid.split("-").lastOrNull() ?: "-"
                    ssidSplit
                } else "-"

                // The name collapses to the marker when the SSID starts with it; an SSID that has
                // a marker only further in keeps its full SSID as the name.
                val systemName = when {
                    it.ssid.startsWith(targetWifiName) -> targetWifiName
                    it.ssid.startsWith(targetWifiName2) -> targetWifiName2
                    else -> it.ssid
                }

                // The BSSID doubles as the MAC address, which later seeds the pre-shared key and
                // the saved system.
                SystemListItemState(
                    ssid = it.ssid,
                    bssid = it.bssid,
                    macAddress = it.bssid,
                    name = systemName,
                    typeShort = itemTypeShort.uppercase(Locale.ROOT),
                    signalStrength = it.signalStrength,
                    state = SystemItemConnectionState.READY,
                )
            }
            // Replaces the whole list, so networks missing from the latest scan disappear.
            oldState.copy(items = mappedItems)
        }
    }

    /**
     * Load system info of newly connected system
     *
     * @param connectedSystem Temporary system object
     */
    private suspend fun loadSystemInfo(connectedSystem: SystemModel) {
        // On success this sends Connected and then marks items CONNECTED; any exception below
        // clears the local system, sends ConnectionError and resets items to READY.
        try {
            AppInfoLogger.logPairing("System", "Loading device info...")
            // The inner catch only logs the device-info failure and rethrows it to the outer
            // handler.
            val deviceInfo = try {
                systemRepository.getDeviceInfoFromRemote(
                    connectedSystem,
                    Config.ultegraDemoMode
                )
            } catch (ex: Exception) {
                AppInfoLogger.logPairing("System", "Error loading device info: ${ex.localizedMessage}")
                throw ex
            }

            // update check number and serial number early
            connectedSystem.checkNumber = deviceInfo.checkNumber
            connectedSystem.serialNumber = deviceInfo.serialNumber

            AppInfoLogger.logPairing("System", "Device info:\nSerial number: ${deviceInfo.serialNumber}")
            systemRepository.updateSystem(connectedSystem)

            // preload data
            systemRepository.readSystem(connectedSystem, 0, Config.ultegraDemoMode)

            // In demo mode the component lookup is skipped; the device info and data reads still
            // run with the demo flag.
            if (!Config.ultegraDemoMode) {
                // preload components
                systemRepository.lookupAndSaveComponents(connectedSystem)
            }
            _events.send(SystemSearchEvent.Connected)
            updateItemsState(SystemItemConnectionState.CONNECTED)
        } catch (ex: Exception) {
            Timber.e(ex, "Error loading system info")
            systemRepository.clearSystemLocally(connectedSystem)
            _events.send(SystemSearchEvent.ConnectionError(ex))
            updateItemsState(SystemItemConnectionState.READY)
        }
        // Runs after either outcome and cancels the connect job, inside whose collection this
        // function runs, so no further connect results are handled.
        wifiConnectJob?.cancel()
    }

    /**
     * Save the system into from wifi
     *
     * @param wifiResult Result from wifi connection
     * @param listItemState List items which was selected
     * @param samPassword SAM password to connect to system
     */
    private suspend fun saveSystem(
        wifiResult: WifiConnectResult,
        listItemState: SystemListItemState,
        samPassword: String,
        boilerType: String,
        boilerImageName: String
    ) {
        Timber.d("Save system")
        // Builds the pairing record: the name comes from a string resource filled with provider,
        // the IP from the connection's gateway, and the password from the derived key.
        val systemModel = SystemModel.systemForPairing(
            name = getApplication<Application>().getString(R.string.temporary_system_name, provider),
            ipAddress = wifiResult.gatewayIP,
            macAddress = listItemState.macAddress,
            password = samPassword,
            ssid = listItemState.ssid,
            boiler = boilerType,
            boilerImageUrl = boilerImageName
        )

        // Stored before the info load, so the failure path in loadSystemInfo has a record to
        // clear.
        systemRepository.updateSystem(systemModel)
        loadSystemInfo(connectedSystem = systemModel)
    }

    /**
     * Set the ui list state
     *
     * @param connectionState Connection state to set
     */
    private fun updateItemsState(connectionState: SystemItemConnectionState) {
        // Sets every listed item to the same state; after a connect starts the list holds only the
        // chosen item, so only that item changes.
        _uiState.update { oldState ->
            oldState.copy(items = oldState.items.map { item ->
                item.copy(
                    state = connectionState
                )
            })
        }
    }

    /**
     * Connect to wifi - must be called from [wifi list item click][SystemListItemState].
     *
     * @param item List item which was clicked
     */
    fun connectToWifiNetwork(item: SystemListItemState) {
        // Collapses the list to the clicked item marked CONNECTING, which also makes
        // gotWifiNetworks ignore later scan results.
        _uiState.update { oldState ->
            oldState.copy(
                items = listOf(
                    item.copy(
                        state = SystemItemConnectionState.CONNECTING
                    )
                )
            )
        }

        val wifiResult = WifiScanResult(item.ssid, item.bssid, item.signalStrength, true)

        // Derives the key from the MAC: colons removed, upper-cased, a fixed suffix appended,
        // hashed with MD5, cut to a fixed length and lower-cased; for example aa:bb:cc:dd:ee:ff
        // becomes AABBCCDDEEFF before the suffix.
        val preSharedKey = item.macAddress
            .replace(":", "")
            .uppercase(Locale.ROOT)
            .plus("7598pzyptmtlW7598pzyptmtlW7598pzyptmtlW".decipherText(limit = 3))
            .hash(algorithm = "MD5")
            .take("313131".decipherText(limit = 3).toInt())
            .lowercase(Locale.ROOT)

        Timber.d("Start wifi connection to ${item.ssid}")
        AppInfoLogger.logPairing("Boiler WiFi", "Start WiFi connection to ${item.ssid}")

        // Stops scan results from changing the list during the connection and drops any earlier
        // connect attempt.
        wifiScanJob?.cancel()
        wifiConnectJob?.cancel()
        // Errors thrown by the connect flow or by the onEach steps reach catch, which sends an
        // event and resets items to READY.
        wifiConnectJob = wifiManager
            .connect(getApplication(), wifiResult, preSharedKey, Config.ultegraDemoMode)
            .onEach {
                Timber.d("Wifi connected to ${it.source.ssid}")
                AppInfoLogger.logPairing("Boiler WiFi", "WiFi connected to ${it.source.ssid}")

                // Picks the boiler type and image from the exact provider string: two specific
                // values share one type but use different images, and any other provider falls
                // back to a third type.
                val (boilerType, boilerImage) = when (provider) {
                    "AeroWIN Evo 9 13" -> SystemModel.BoilerType.aerowin_evo to SystemModel.BoilerImageName.aerowin_evo_2022
                    "AeroWIN Evo 8 12 17" -> SystemModel.BoilerType.aerowin_evo to SystemModel.BoilerImageName.aerowin_evo
                    else -> SystemModel.BoilerType.biowin2 to SystemModel.BoilerImageName.biowin_ultegra
                }

                // Records the MAC of the system being paired before the record is saved.
                setMacAddressOfConnectingSystemUseCase.invoke(item.macAddress)
                saveSystem(it, item, preSharedKey, boilerType.name, "${boilerImage.name}.png")
            }
            .catch {
                AppInfoLogger.logPairing("Boiler WiFi", "Error connecting to ${item.ssid}: ${it.localizedMessage}")
                gotWifiError(error = it)
                updateItemsState(SystemItemConnectionState.READY)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Case-insensitive substring test of provider against a fixed marker.
     */
    fun isBiowin(): Boolean {
        return this.provider.contains("biowin", ignoreCase = true)
    }

    suspend fun isIpAddressKnown(): Boolean {
        var isKnown = false
        // True when the temporary pairing system exists and at least one of its boilers passes
        // isAeroWinEvo; a null system or no boilers gives false.
        systemRepository.getTemporaryPairingSystem()?.boilers?.forEach {
            if (it.isAeroWinEvo()) {
                isKnown = true
            }
        }
        return isKnown
    }

    fun isNoHeatpumpWifiFound(): Boolean {
        // startScan empties the list, so for a matching provider this is also true right after a
        // new scan starts.
        return this.provider.contains("aero", ignoreCase = true) && uiState.value.items.isEmpty()
    }

    /**
     * Re-reads permissions and rescans, without sending an event if permissions are still missing.
     */
    fun refreshPermissionState() = startScan(sendErrorEvent = false)

    /**
     * Always clears the list and stores fresh permission state first; if any permission is missing
     * it stops there, sending MissingPermissions only when sendErrorEvent is true.
     */
    fun startScan(sendErrorEvent: Boolean) {
        val permissionState = WifiPermissionState.getPermissionState(getApplication())
        _uiState.update { oldState ->
            oldState.copy(items = emptyList(), permissionState = permissionState)
        }
        if (!permissionState.hasAllPermissions()) {
            Timber.d("Wifi scan missing permissions")
            AppInfoLogger.logPairing("Boiler WiFi", "Missing permissions for WiFi scan")
            if (sendErrorEvent) {
                // send can suspend on the rendezvous channel, so it is launched in a coroutine
                // from this non-suspending function.
                viewModelScope.launch {
                    _events.send(SystemSearchEvent.MissingPermissions(permissionState))
                }
            }
            return
        }

        Timber.d("Start wifi scan")
        AppInfoLogger.logPairing("Boiler WiFi", "Start WiFi scan")

        // Cancels any running scan so only one result stream updates the items.
        wifiScanJob?.cancel()
        wifiScanJob = wifiManager
            .scanWifiNetworks(getApplication(), Config.ultegraDemoMode)
            .onEach {
                gotWifiNetworks(networks = it)
            }
            .catch {
                // Unlike a connect failure, a scan error only sends an event and leaves the items
                // unchanged.
                AppInfoLogger.logPairing("Boiler WiFi", "Error scanning for WiFi: ${it.localizedMessage}")
                gotWifiError(error = it) }
            .launchIn(viewModelScope)
    }
}
