/*
 * Reads and writes the LAN or WLAN settings, chosen by type. Init looks up whether the system is
 * reached directly, builds the rows for that type, stores the flag and starts the first read.
 * Every change of _data goes through mapRow onto the rows. Clicks on editable rows emit an action
 * carrying the loaded info. onActionResult copies that info with the user's choice, writes it for
 * the type and stores it as the new data without reading it again.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfo
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.BaseSettingsNetworkAction
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsScreenEvent

/**
 * Reads and writes the LAN (config/network) or the WLAN (config/wlan) settings of the current
 * system, chosen by [type].
 */
class NetworkSettingsViewModel(
    application: Application,
    private val type: LanWifiNetworkInfoType,
    private val basicSettingsRepository: BasicSettingsRepository
) : AndroidViewModel(application) {

    /**
     * Holds the network info payload and the direct-connection flag. Only the init collector turns
     * it into rows.
     */
    private val _data = MutableStateFlow(NetworkSettingsData())

    private val _uiState = MutableStateFlow(NetworkSettingsScreenState(type))
    val uiState = _uiState.asStateFlow()

    /**
     * Null marks the end of an action, like in the overview.
     */
    private val _events = MutableSharedFlow<NetworkSettingsScreenEvent?>()
    /**
     * No replay, so an event emitted before the screen collects is lost.
     */
    val events = _events.asSharedFlow()

    init {
        // Every change to the data rewrites the values of the rows built for this type.
        _data.onEach { data ->
            _uiState.update { state ->
                state.copy(items = state.items.mapValues { (item, row) -> mapRow(item, row, data) })
            }
        }.launchIn(viewModelScope)

        // The order matters. The rows are built first, so the _data update right after them makes
        // the collector fill the new rows, and the read starts only after that.
        viewModelScope.launch {
            // The rows depend on whether the system is reached directly; a system that can't be
            // read counts as not direct.
            val isDirectConnection =
                runCatching { basicSettingsRepository.getCurrentSystem()?.usesDirectConnection == true }
                    .getOrDefault(false)
            // Replaces the whole row map, so only rows built for this type and connection get
            // values.
            _uiState.update {
                it.copy(items = NetworkSettingsScreenState.items(type, getApplication(), isDirectConnection))
            }
            _data.update { it.copy(isDirectConnection = isDirectConnection) }
            loadData()
        }
    }

    /**
     * Chooses the read by type. A failed read stores Error and also emits an Error event.
     */
    private fun loadData() {
        viewModelScope.launch {
            try {
                val info = when (type) {
                    LanWifiNetworkInfoType.LanNetwork -> basicSettingsRepository.readLanNetworkInfo()
                    LanWifiNetworkInfoType.WifiNetwork -> basicSettingsRepository.readWifiNetworkInfo()
                }
                _data.update { it.copy(networkInfo = Payload.Success(info)) }
            } catch (e: Exception) {
                _data.update { it.copy(networkInfo = Payload.Error(e)) }
                _events.emit(NetworkSettingsScreenEvent.Error(e))
            }
        }
    }

    /**
     * Non-node rows are returned unchanged. Missing info shows as "-". DHCP and SSID become
     * editable once any info is loaded. Rows whose copy does not set canEdit (mac, ipv6, signal)
     * keep the value they were built with.
     */
    private fun mapRow(
        item: NetworkSettingsScreenItems,
        row: BaseSettingItemState,
        data: NetworkSettingsData
    ): BaseSettingItemState {
        if (row !is BaseSettingItemState.BaseSettingNodeState) return row
        val context = getApplication<Application>()
        val info = data.networkInfo.getData()
        val loading = data.networkInfo is Payload.Loading
        // Address rows can only be edited while DHCP is off.
        val manual = info?.dhcp == false
        // This when is the return value, so it must cover every item. A new item needs its own
        // branch here.
        return when (item) {
            NetworkSettingsScreenItems.mac -> row.copy(value = info?.macAddress ?: "-", isLoading = loading)
            NetworkSettingsScreenItems.dhcp -> row.copy(
                value = data.dhcpStatusString(context), canEdit = info != null, isLoading = loading
            )
            NetworkSettingsScreenItems.ipv4 -> row.copy(value = info?.ipv4 ?: "-", canEdit = manual, isLoading = loading)
            NetworkSettingsScreenItems.ipv6 -> row.copy(value = info?.ipv6 ?: "-", isLoading = loading)
            NetworkSettingsScreenItems.subnet -> row.copy(
                value = info?.subnetMask ?: "-", canEdit = manual, isLoading = loading
            )
            NetworkSettingsScreenItems.gateway -> row.copy(
                value = info?.gateway ?: "-", canEdit = manual, isLoading = loading
            )
            NetworkSettingsScreenItems.dns -> row.copy(
                value = data.dnsStatusString(context), canEdit = manual, isLoading = loading
            )
            NetworkSettingsScreenItems.ssid -> row.copy(value = info?.ssid ?: "-", canEdit = info != null, isLoading = loading)
            // The signal row also carries signalStrength, which is null until info is loaded.
            NetworkSettingsScreenItems.signal -> row.copy(
                value = info?.signal ?: "-", signalStrength = info?.signalStrength, isLoading = loading
            )
        }
    }

    /**
     * Setting Loading first shows the row spinners and blocks overlapping reads.
     */
    fun reload() {
        // No second read while one is still running.
        if (_data.value.networkInfo is Payload.Loading) return
        _data.update { it.copy(networkInfo = Payload.Loading) }
        loadData()
    }

    /**
     * Disabled node rows and clicks made before any info has loaded are ignored. mac, ipv6 and
     * signal rows fall to else and do nothing.
     */
    fun itemClick(state: BaseSettingItemState) {
        if (state is BaseSettingItemState.BaseSettingNodeState && !state.canEdit) return
        val info = _data.value.networkInfo.getData() ?: return
        val action = when (state.id) {
            NetworkSettingsScreenItems.dhcp.name -> BaseSettingsNetworkAction.PickDHCPStatus(info)
            NetworkSettingsScreenItems.ipv4.name -> BaseSettingsNetworkAction.EditIpv4(info)
            NetworkSettingsScreenItems.subnet.name -> BaseSettingsNetworkAction.EditSubnet(info)
            NetworkSettingsScreenItems.gateway.name -> BaseSettingsNetworkAction.EditGateway(info)
            NetworkSettingsScreenItems.dns.name -> BaseSettingsNetworkAction.EditDNS(info)
            NetworkSettingsScreenItems.ssid.name -> BaseSettingsNetworkAction.EditSSID(info)
            else -> return
        }
        // The write happens only when the screen returns the action through onActionResult.
        viewModelScope.launch { _events.emit(NetworkSettingsScreenEvent.SettingsAction(action)) }
    }

    /**
     * Emits FullScreenLoading, builds the new info, writes it and ends with null. A failure emits
     * Error instead and leaves _data unchanged.
     */
    fun onActionResult(action: BaseSettingsNetworkAction) {
        viewModelScope.launch {
            _events.emit(NetworkSettingsScreenEvent.FullScreenLoading)
            try {
                val info: LanWifiNetworkInfo = when (action) {
                    is BaseSettingsNetworkAction.PickDHCPStatus ->
                        action.data.copy(dhcp = action.selectedOption.toBooleanStrictOrNull())
                    // The controller takes the address from both IP and ipv4.
                    is BaseSettingsNetworkAction.EditIpv4 ->
                        action.data.copy(ip = action.selectedOption, ipv4 = action.selectedOption)
                    is BaseSettingsNetworkAction.EditSubnet -> action.data.copy(subnetMask = action.selectedOption)
                    is BaseSettingsNetworkAction.EditGateway -> action.data.copy(gateway = action.selectedOption)
                    is BaseSettingsNetworkAction.EditDNS -> action.data.copy(dns = action.selectedOption)
                    is BaseSettingsNetworkAction.EditSSID -> action.data.copy(ssid = action.selectedOption)
                    else -> {
                        // An action type not handled above ends the loading state without writing
                        // anything.
                        _events.emit(null)
                        return@launch
                    }
                }
                when (type) {
                    LanWifiNetworkInfoType.LanNetwork -> basicSettingsRepository.setLanNetworkInfo(info)
                    LanWifiNetworkInfoType.WifiNetwork -> basicSettingsRepository.setWifiNetworkInfo(info)
                }
                // Stores what was sent rather than reading it back, so the rows show the values
                // just written.
                _data.update { it.copy(networkInfo = Payload.Success(info)) }
                _events.emit(null)
            } catch (e: Exception) {
                _events.emit(NetworkSettingsScreenEvent.Error(e))
            }
        }
    }
}
