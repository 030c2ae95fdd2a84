/*
 * Shows the certificate status and the delete row, and runs certificate actions. Raw results go
 * into _data, and the collector started in init turns every change of _data into new rows in
 * _uiState. A row click only emits a SettingsAction event. The work runs once the screen hands the
 * action back to onActionResult, which emits FullScreenLoading, then null or Error, and reads the
 * status again after a success.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.certificates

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
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

/**
 * Shows the VPN certificate status of the current system and requests, downloads, renews or
 * deletes its certificate.
 */
class CertificateSettingsViewModel(
    application: Application,
    private val basicSettingsRepository: BasicSettingsRepository,
    private val systemRepository: SystemRepository
) : AndroidViewModel(application) {

    /**
     * Holds the VPN status payload and the delete permission. Only the init collector reads it to
     * rebuild _uiState, so code that changes status or permission should update this flow and
     * never the rows.
     */
    private val _data = MutableStateFlow(CertificateSettingsData())

    private val _uiState = MutableStateFlow(CertificateSettingsScreenState(application))
    val uiState = _uiState.asStateFlow()

    /**
     * Null marks the end of an action.
     */
    private val _events = MutableSharedFlow<CertificateSettingsScreenEvent?>()
    /**
     * A MutableSharedFlow built with no arguments has no replay, so an event emitted while no one
     * collects is lost.
     */
    val events = _events.asSharedFlow()

    init {
        _data.onEach { data ->
            val context = getApplication<Application>()
            _uiState.update { state ->
                val items = state.items.mapValues { (item, row) ->
                    if (item == CertificateSettingsScreenItems.status && row is BaseSettingItemState.BaseSettingNodeState) {
                        row.copy(
                            value = data.vpnStatusString(context, basicSettingsRepository.certificateSent),
                            isLoading = data.vpnStatus is Payload.Loading
                        )
                    } else {
                        row
                    }
                }.toMutableMap()
                // Only users allowed to delete a certificate get the delete row.
                if (data.canDeleteCertificate) {
                    // An existing delete row is kept as it is. A new row's tint depends on the row
                    // count before it is added: with 3 rows, 3 % 2 = 1, so it is tinted; with 4
                    // rows it is not.
                    items[CertificateSettingsScreenItems.delete] = items[CertificateSettingsScreenItems.delete]
                        ?: BaseSettingItemState.BaseSettingGroupState(
                            id = CertificateSettingsScreenItems.delete.name,
                            name = context.getString(R.string.certificate_delete),
                            tinted = items.size % 2 != 0
                        )
                } else {
                    // This also runs while the permission is still being fetched, so the row
                    // appears only after the lookup sets canDeleteCertificate.
                    items.remove(CertificateSettingsScreenItems.delete)
                }
                state.copy(items = items)
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // A thrown error, a missing system or a null permission all give false, so the delete
            // row stays hidden.
            val canDelete = runCatching {
                systemRepository.getCurrentSystemOnce()?.currentUserPermission?.canDeleteCertificate == true
            }.getOrDefault(false)
            _data.update { it.copy(canDeleteCertificate = canDelete) }
        }
        // Runs next to the permission lookup, and neither waits for the other.
        loadData()
    }

    /**
     * On success the payload becomes Success. On any Exception it becomes Error, and an Error
     * event lets the screen report the failure.
     */
    private fun loadData() {
        viewModelScope.launch {
            try {
                val status = basicSettingsRepository.readVpnStatus()
                _data.update { it.copy(vpnStatus = Payload.Success(status)) }
            } catch (e: Exception) {
                _data.update { it.copy(vpnStatus = Payload.Error(e)) }
                _events.emit(CertificateSettingsScreenEvent.Error(e))
            }
        }
    }

    /**
     * Sets Loading before the read, which both shows the spinner and makes a second call return
     * early.
     */
    fun reload() {
        // No second read while one is still running.
        if (_data.value.vpnStatus is Payload.Loading) return
        _data.update { it.copy(vpnStatus = Payload.Loading) }
        loadData()
    }

    /**
     * Row ids without an action, such as the status row, return without any event.
     */
    fun itemClick(state: BaseSettingItemState) {
        val action = when (state.id) {
            CertificateSettingsScreenItems.request.name -> CertificateSettingsAction.requestCertificate()
            CertificateSettingsScreenItems.download.name -> CertificateSettingsAction.downloadCertificate()
            CertificateSettingsScreenItems.renew.name -> CertificateSettingsAction.renewCertificate()
            CertificateSettingsScreenItems.delete.name -> CertificateSettingsAction.deleteCertificate()
            else -> return
        }
        // emit suspends, so it runs in a coroutine.
        viewModelScope.launch { _events.emit(CertificateSettingsScreenEvent.SettingsAction(action)) }
    }

    /**
     * On success the order is FullScreenLoading, then null, then reload. On failure the Error
     * event ends the action and the status is not read again. errorDialog does no work but still
     * goes through null and reload.
     */
    fun onActionResult(action: CertificateSettingsAction) {
        viewModelScope.launch {
            _events.emit(CertificateSettingsScreenEvent.FullScreenLoading)
            try {
                when (action) {
                    is CertificateSettingsAction.requestCertificate -> basicSettingsRepository.requestCertificate()
                    is CertificateSettingsAction.downloadCertificate -> basicSettingsRepository.downloadCertificate()
                    is CertificateSettingsAction.renewCertificate -> basicSettingsRepository.renewCertificate()
                    is CertificateSettingsAction.deleteCertificate -> systemRepository.deleteCertificateOfCurrentlySelectedSystem()
                    is CertificateSettingsAction.errorDialog -> {}
                }
                // Ends the loading state before reload starts its own read.
                _events.emit(null)
            } catch (e: Exception) {
                _events.emit(CertificateSettingsScreenEvent.Error(e))
                // Skips the reload below after a failure.
                return@launch
            }
            // The status changes with the certificate, so it is read again.
            reload()
        }
    }
}
