package uk.co.lorvinix.android.ui.setting.base_settings.device_info

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

class DeviceInfoViewModel(
    private val application: Application,
    private val settingsRepository: BasicSettingsRepository
) : AndroidViewModel(application) {
    /**
     * Starts with placeholder rows so the screen can render before the first fetch returns.
     */
    private val _uiState = MutableStateFlow(DeviceInfoState(application))
    val uiState = _uiState.asStateFlow()
    /**
     * Default capacity is rendezvous: send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val _events = Channel<DeviceInfoEvent>()
    private val events = _events.receiveAsFlow()

    init {
        // The first fetch starts on creation and is cancelled along with viewModelScope.
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                val deviceInfo = settingsRepository.getDeviceInfo()
                // Missing fields fall back to "-". A null boilerSerialNumber sets that row to
                // null, dropping any earlier value.
                _uiState.update { state ->
                    state.copy(
                        version = state.version.copy(details = deviceInfo.version ?: "-", detailsLoading = false),
                        mac = state.mac.copy(details = deviceInfo.macAddress ?: "-", detailsLoading = false),
                        serial = state.serial.copy(details = deviceInfo.serialNumber ?: "-", detailsLoading = false),
                        check = state.check.copy(details = deviceInfo.checkNumber ?: "-", detailsLoading = false),
                        boilerSerialNumber = deviceInfo.boilerSerialNumber?.let {
                            BaseSettingItemState.BaseSettingNodeState(
                                id = "boilerSerial",
                                title = application.getString(R.string.device_info_serial),
                                icon = "",
                                lineTop = false,
                                lineBottom = false,
                                details = it,
                                detailsLoading = false
                            )
                        }
                    )
                }
            } catch (e: Exception) {
                // On failure the state is left untouched, so rows keep their current details and
                // loading flags.
                _events.send(DeviceInfoEvent.Error(e))
            }
        }
    }

    fun reload() {
        // Skips while a listed row is still loading, so fetches don't overlap.
        val loading = _uiState.value.items.any { it.isLoading }
        if (loading) {
            return
        }
        // Flags every row before fetching; a null boiler row stays null.
        _uiState.update { state ->
            state.copy(
                version = state.version.copy(detailsLoading = true),
                mac = state.mac.copy(detailsLoading = true),
                serial = state.serial.copy(detailsLoading = true),
                check = state.check.copy(detailsLoading = true),
                boilerSerialNumber = state.boilerSerialNumber?.copy(detailsLoading = true)
            )
        }
        loadData()
    }
}
