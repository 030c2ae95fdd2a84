/*
 * Loads the network settings of one system from BasicSettingsRepository into a private data
 * holder, and NetworkOverviewUiStateUpdateFlow turns that holder into screen items. One-off
 * navigation, picker and error events go out through a shared flow. loadData starts six sources,
 * each writing its own field as Success or Error, and collects them together under loadJob. Item
 * clicks turn the current data into picker or navigation events. onActionResult writes a chosen
 * value to the repository before updating the same field locally, and readSystem scans the system
 * and then reports whether any boiler passes isAeroWinEvo.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

class NetworkSettingsOverviewViewModel(
    application: Application,
    private val settingsRepository: BasicSettingsRepository

) : AndroidViewModel(application) {

    /**
     * Holds the raw per-source payloads plus systemId and isDirectConnection. Every loader and
     * action changes it through update, so writers running at the same time keep each other's
     * fields.
     */
    private val _data = MutableStateFlow(NetworkSettingsOverviewData())

    /**
     * Being internal, it can be written from outside this class body. reload reads its items to
     * decide whether a load is still running.
     */
    internal val _uiState = MutableStateFlow(NetworkSettingsOverviewScreenState("", application))

    val uiState = _uiState.asStateFlow()

    /**
     * Nullable because onActionResult emits null once an action has been handled. With the default
     * settings there is no replay, so an event emitted while nothing collects is lost.
     */
    internal val _events = MutableSharedFlow<NetworkSettingsScreenEvent?>()
    val events = _events.asSharedFlow()
    /**
     * Kept so that a second scan request is ignored while one is still running.
     */
    private var readingSystemJob: Job? = null
    /**
     * Kept so that each new load can cancel the collection started by the previous one.
     */
    private var loadJob: Job? = null

    init {
        // Every change to _data rewrites the node items, so each item always mirrors the latest
        // payloads. Collection is tied to viewModelScope and ends with it.
        NetworkOverviewUiStateUpdateFlow(_data, this)
            .launchIn(viewModelScope)
        // Runs after the collector is launched; since _data is a StateFlow, the collector sees the
        // latest value in either order.
        loadData()
    }


    private fun loadData() {
        viewModelScope.launch {
            // Runs in its own coroutine, outside loadJob, so reload does not cancel it. With no
            // current system the value becomes the text "null".
            boilerType = settingsRepository.getCurrentSystem()?.boiler.toString()
        }
        // Each source ends in map { } so all become Flow<Unit> and fit one list. The real work
        // happens in onEach and catch, and the empty combine transform only drives collection.
        val flows = buildList {
            add(
                flow { emit(settingsRepository.getNetworkInfo()) }
                    .onEach { status ->
                        _data.update { it.copy(networkInfo = Payload.Success(status)) }
                    }
                    .catch { e ->
                        sendErrorEvent(e)
                        // The error is sent as an event and also stored, so the matching item can
                        // show the failure.
                        _data.update { it.copy(networkInfo = Payload.Error(e)) }
                    }
                    .map { }
            )
            add(
                flow { emit(settingsRepository.readVpnStatus()) }
                    .onEach { status ->
                        _data.update { it.copy(vpnStatus = Payload.Success(status)) }
                    }
                    .catch { e ->
                        sendErrorEvent(e)
                        _data.update { it.copy(vpnStatus = Payload.Error(e)) }
                    }
                    .map { }
            )
            add(
                flow { emit(settingsRepository.readVpnActiveStatus()) }
                    .onEach { active ->
                        _data.update { it.copy(vpnActive = Payload.Success(active)) }
                    }
                    .catch { e ->
                        sendErrorEvent(e)
                        _data.update { it.copy(vpnActive = Payload.Error(e)) }
                    }
                    .map { }
            )
            add(
                flow { emit(settingsRepository.readAlarmStatus()) }
                    .onEach { status ->
                        _data.update { it.copy(alarmInfoStatus = Payload.Success(status)) }
                    }
                    .catch { e ->
                        sendErrorEvent(e)
                        _data.update { it.copy(alarmInfoStatus = Payload.Error(e)) }
                    }
                    .map { }
            )
            // Unlike the one-shot sources this is a stream, so loadJob stays active while it
            // emits. A null system leaves systemId and the direct flag as they were.
            add(
                settingsRepository.currentSystemFlow
                    .onEach { system ->
                        _data.update { data ->
                            if (system != null) {
                                data.copy(
                                    systemId = system.id,
                                    isDirectConnection = system.usesDirectConnection == true
                                )
                            } else {
                                data
                            }
                        }
                    }
                    .catch {
                        // On failure only the direct flag is reset; systemId stays, and no error
                        // event is sent.
                        _data.update { data -> data.copy(isDirectConnection = false) }
                    }
                    .map { }
            )
            // A Wi-Fi failure is stored but, unlike the other sources, not reported as an event.
            add(
                flow { emit(settingsRepository.readWifiStatus()) }
                    .onEach { status ->
                        _data.update { it.copy(wifiStatus = Payload.Success(status)) }
                    }
                    .catch { e ->
                        _data.update { it.copy(wifiStatus = Payload.Error(e)) }
                    }
                    .map { }
            )
        }
        // Collects all sources at once. Each loadData call replaces the previous collection, and
        // reload refuses to run while items are still loading.
        loadJob?.cancel()
        loadJob = combine(flows) { }.launchIn(viewModelScope)
    }

    /**
     * True if any boiler of the current system passes isAeroWinEvo. It is false when there is no
     * system, or when the boiler list is null or empty.
     */
    private suspend fun isIpAddressKnown(): Boolean {
        var isIpAddressKnown = false
        settingsRepository.getCurrentSystem()?.boilers?.forEach {
            if (it.isAeroWinEvo()) isIpAddressKnown = true
        }

        return isIpAddressKnown
    }

    private fun readSystem() {
        val curr = readingSystemJob
        // Repeated ScanSystem events while a scan is active start no second scan.
        if (curr?.isActive == true) {
            return
        }

        this@NetworkSettingsOverviewViewModel.readingSystemJob = viewModelScope.launch {
            try {
                settingsRepository.readSystem(0)
            } catch (ex: Exception) {
                AppInfoLogger.logPairing("NetworkSettings", "Scan system failed: ${ex.localizedMessage}")
                _events.emit(NetworkSettingsScreenEvent.Error(ex))
            }
            // Runs even after a failed scan, so IpAddressChecked always follows, preceded by an
            // Error event when the scan threw.
            val isKnown = isIpAddressKnown()
            _events.emit(NetworkSettingsScreenEvent.IpAddressChecked(isKnown))
        }
    }

    fun onEvent(event: NetworkSettingsScreenEvent) {
        // Only ScanSystem is acted on; every other event is ignored here.
        when (event) {
            is NetworkSettingsScreenEvent.ScanSystem -> {
                readSystem()
            }

            else -> {
            }
        }
    }

    fun reload() {
        val states = _uiState.value.items
        // An empty item map allows a reload; otherwise a single loading item blocks it.
        if (!states.isEmpty()) {
            val isLoading = states.any {
                it.value.isLoading
            }
            if (isLoading) return
        }
        // Resets every payload and flag to its default but keeps systemId. isDirectConnection is
        // restored only if currentSystemFlow emits a non-null system again.
        _data.update {
            NetworkSettingsOverviewData(
                systemId = it.systemId,
            )
        }

        loadData()
    }

    fun itemClick(state: BaseSettingItemState) {
        // Only node states marked as not editable are ignored; other state types always go on.
        if (state is BaseSettingItemState.BaseSettingNodeState && !state.canEdit) return
        when (state.id) {
            "networkChange" -> viewModelScope.launch {
                // Without a direct connection the user gets the "requires direct connection"
                // action instead of the update screen.
                _events.emit(
                    if (_data.value.isDirectConnection) NetworkSettingsScreenEvent.UpdateNetworkSettings(
                        _data.value.systemId
                    ) else NetworkSettingsScreenEvent.SettingsAction(
                        BaseSettingsNetworkAction.NetworkSettingsRequireDirectConnection
                    )
                )

            }

            "alarmStatus" -> viewModelScope.launch {
                // If getData yields null, for example before a successful load, no picker is
                // opened.
                _data.value.alarmInfoStatus.getData()?.also {
                    _events.emit(
                        NetworkSettingsScreenEvent.SettingsAction(
                            BaseSettingsNetworkAction.PickAlarmStatus(it)
                        )
                    )
                }
            }
            "vpnActiveStatus" -> viewModelScope.launch {
                _data.value.vpnActive.getData()?.also {
                    _events.emit(
                        NetworkSettingsScreenEvent.SettingsAction(
                            BaseSettingsNetworkAction.PickVpnActiveStatus(it)
                        )
                    )
                }
            }

            "alarmUrl" -> viewModelScope.launch {
                _data.value.alarmInfoStatus.getData()?.also {
                    _events.emit(
                        NetworkSettingsScreenEvent.SettingsAction(
                            BaseSettingsNetworkAction.EditAlarmUrl(it)
                        )
                    )
                }
            }

            "directConnection" -> {
                // Emits only when not already direct; see initializeDirectConnection.
                initializeDirectConnection()
            }

            else -> {}
        }
    }

    fun goToUpdateNetworkSettings() {
        viewModelScope.launch {
            _events.emit(NetworkSettingsScreenEvent.UpdateNetworkSettings(_data.value.systemId))
        }
    }

    fun initializeDirectConnection() {
        viewModelScope.launch {
            // Already direct connections emit nothing.
            if (!_data.value.isDirectConnection)
                _events.emit(NetworkSettingsScreenEvent.InitializeDirectConnection(_data.value.systemId))
        }
    }

    /**
     * Holds this default until loadData's coroutine replaces it.
     */
    var boilerType = "biowin2"

    fun onActionResult(action: BaseSettingsNetworkAction) {
        viewModelScope.launch {
            // The UI first sees FullScreenLoading, then either null on success or Error on
            // failure.
            _events.emit(NetworkSettingsScreenEvent.FullScreenLoading)
            try {
                when (action) {
                    is BaseSettingsNetworkAction.EditAlarmUrl -> {
                        val data = _data.value.alarmInfoStatus.getData()?.copy(
                            baseUrl = action.selectedOption
                        )
                        // Throws if the alarm status was never loaded; the catch below turns that
                        // into an Error event, and the repository is not called.
                        val newData = data!!
                        // The repository is written before local state, so a failed write leaves
                        // _data unchanged.
                        settingsRepository.setAlarmStatus(newData)
                        _data.update {
                            it.copy(
                                alarmInfoStatus = Payload.Success(
                                    newData
                                )
                            )
                        }
                    }


                    is BaseSettingsNetworkAction.PickAlarmStatus -> {
                        val newStatus =
                            _data.value.alarmInfoStatus.getData()?.copy(
                                active = action.selectedOption.toBooleanStrictOrNull()
                            )!!
                        settingsRepository.setAlarmStatus(newStatus)
                        _data.update {
                            it.copy(
                                alarmInfoStatus = Payload.Success(
                                    newStatus
                                )
                            )
                        }
                    }

                    is BaseSettingsNetworkAction.PickVpnActiveStatus -> {

                        // Any text other than exactly "true" turns the VPN off.
                        val newStatus = action.selectedOption == "true"
                        settingsRepository.setVpnActiveStatus(newStatus)

                        _data.update {
                            it.copy(vpnActive = Payload.Success(newStatus))
                        }
                    }

                    else -> {
                        // Other actions change no data.
                    }
                }

                // An empty event signals that the action has been handled.
                _events.emit(null)

            } catch (ex: Exception) {
                // Report the failure as an error event.
                _events.emit(
                    NetworkSettingsScreenEvent.Error(ex)
                )
            }
        }
    }

    /**
     * Launched in its own coroutine, so callers such as the catch blocks in loadData return at
     * once; the actual forwarding is done by SendErrorEventAction.
     */
    private fun sendErrorEvent(error: Throwable) {
        viewModelScope.launch {
            SendErrorEventAction(error, this@NetworkSettingsOverviewViewModel).invoke(this)
        }
    }
}
