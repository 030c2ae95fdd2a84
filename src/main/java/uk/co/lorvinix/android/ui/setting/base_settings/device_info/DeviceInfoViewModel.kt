/*
 * Loads device details from the settings repository into a state flow the screen observes,
 * starting from a state where every row shows "-" and is loading. Construction triggers the first
 * load, and reload repeats it. Each load copies the fetched values into the existing rows and
 * clears their loading flags, or sends the exception as an error event.
 */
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
     * Seeded from the context constructor, so the screen shows placeholder rows before the first
     * fetch finishes.
     */
    private val _uiState = MutableStateFlow(DeviceInfoState(application))
    val uiState = _uiState.asStateFlow()
    /**
     * Fetch failures go out through this channel rather than into the state.
     */
    private val _events = Channel<DeviceInfoEvent>()
    private val events = _events.receiveAsFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                val deviceInfo = settingsRepository.getDeviceInfo()
                // A null field falls back to "-", so a missing MAC address shows "-". Each copy
                // rebuilds items, which keeps the alternating tint.
                _uiState.update { state ->
                    state.copy(
                        version = state.version.copy(value = deviceInfo.version ?: "-", isLoading = false),
                        mac = state.mac.copy(value = deviceInfo.macAddress ?: "-", isLoading = false),
                        serial = state.serial.copy(value = deviceInfo.serialNumber ?: "-", isLoading = false),
                        check = state.check.copy(value = deviceInfo.checkNumber ?: "-", isLoading = false),
                        boilerSerialNumber = deviceInfo.boilerSerialNumber?.let {
                            // Built only when the repository returns a boiler serial; otherwise
                            // the field stays null and the row is absent.
                            BaseSettingItemState.BaseSettingNodeState(
                                id = "boilerSerial",
                                name = application.getString(R.string.device_info_serial),
                                highlight = "",
                                tinted = false,
                                canEdit = false,
                                value = it,
                                isLoading = false
                            )
                        }
                    )
                }
            } catch (e: Exception) {
                _events.send(DeviceInfoEvent.Error(e))
            }
        }
    }

    fun reload() {
        // Blocks overlapping fetches. items holds only the four fixed rows, so the boiler row's
        // flag is not checked.
        val loading = _uiState.value.items.any { it.isLoading }
        if (loading) {
            return
        }
        // Rows are marked loading before the fetch starts, so a second reload during the fetch
        // stops at the guard.
        _uiState.update { state ->
            state.copy(
                version = state.version.copy(isLoading = true),
                mac = state.mac.copy(isLoading = true),
                serial = state.serial.copy(isLoading = true),
                check = state.check.copy(isLoading = true),
                boilerSerialNumber = state.boilerSerialNumber?.copy(isLoading = true)
            )
        }
        loadData()
    }
}
