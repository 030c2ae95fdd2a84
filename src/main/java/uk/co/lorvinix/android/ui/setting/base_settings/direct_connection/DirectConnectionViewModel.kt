/*
 * Backs the direct Wi-Fi connection settings screen by tracking the currently selected system from
 * the repository and relaying connection state from the connection manager. Manager UI state is
 * folded into a single state flow that carries the permission status and a loading flag. Manager
 * events are logged and passed to the screen only when they refer to the loaded system. User
 * actions go straight to the manager, except direct connection, which first loads the system once
 * and emits an error event if that fails.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.direct_connection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WiFiHomePairingConnectionState
import uk.co.lorvinix.android.ui.dashboard.DirectConnectionManager
import uk.co.lorvinix.android.ui.dashboard.DirectWifiConnectionEvent
import uk.co.lorvinix.android.ui.dashboard.SystemInfoEmptyStateData

class DirectConnectionViewModel(app: Application, private val systemRepository: SystemRepository, private val directConnectionManager: DirectConnectionManager) : AndroidViewModel(app) {
    /**
     * Starts as null, and while it is null the event filter below drops every manager event.
     */
    private val systemData = MutableStateFlow<SystemModel?>(null)
    private val systemInfoEmptyStateData = MutableStateFlow(SystemInfoEmptyStateData())
    val state = systemInfoEmptyStateData.asStateFlow()

    /**
     * A default channel suspends each send until the screen collects it, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val _events = Channel<DirectWifiConnectionEvent>()
    val directConnectionEvents: Flow<DirectWifiConnectionEvent> = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            systemRepository.currentFullSystem.collectLatest {
                // Replaces the whole value with each emission; collectLatest drops any unfinished
                // work for an older system.
                systemData.update { _ ->
                    it
                }
            }
        }

        directConnectionManager.uiState
            .onEach { connectionState ->
                systemInfoEmptyStateData.update { state ->
                    state.copy(
                        permissionState = connectionState.permissionState,
                        actionLoading = connectionState.state != WiFiHomePairingConnectionState.READY
                    )
                }
            }
            .launchIn(viewModelScope)
        // Events pass only when a system is loaded and its id matches the event's system id, so
        // two null ids never match.
        directConnectionManager.events
            .onEach {
                Timber.tag("direct_connection").d("Received event in (${systemData.value?.id}) - $it")
            }
            // Only forward events that belong to the currently loaded system
            .filter { it?.system?.id == systemData.value?.id && systemData.value != null }
            .onEach { _events.send(it) }
            .launchIn(viewModelScope)
    }

    fun cancelWifiConnection() {
        directConnectionManager.disconnect()
    }

    fun connectDirectly(sendError: Boolean) {
        Timber.tag("direct_connection").d("Try to start direct connection")

        viewModelScope.launch {
            // runCatching turns a failed load into null, so a failure and a missing system both
            // end in the error event.
            val system = runCatching { systemRepository.getCurrentSystemOnce() }.getOrNull()

            if (system != null) {
                directConnectionManager.startWifiConnection(system, sendError)
            } else {
                // Sent straight to the channel, this error skips the system id filter.
                _events.send(DirectWifiConnectionEvent.Error(null, Throwable("System could not be loaded")))
            }
        }
    }

    fun reconnectToWifiNetwork() {
        directConnectionManager.reconnectToWifiNetwork()
    }
}
