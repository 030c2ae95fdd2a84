/*
 * Exposes the repository's current system as a StateFlow and writes edited connection settings
 * back to it. saveSystem reads the latest cached value of currentSystem, checks that either an IP
 * address or a full MAC address and DNS alias pair was given, changes that model in place, and
 * calls updateForSupportUser. The returned LiveData runs in the caller's lifecycle context and
 * emits true after a save, or false if the input is rejected.
 */
package uk.co.lorvinix.android.ui.setting.secure

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class ProtectedSettingsViewModel(val systemRepository: SystemRepository) : ViewModel() {
    // Errors from the repository flow are ignored; the state starts as null
    val currentSystem: StateFlow<SystemModel?> =
        systemRepository.getCurrentSystemModel()
            .catch { }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun saveSystem(
        lifecycleScope: LifecycleCoroutineScope,
        ipAddress: String, dnsAlias: String, macAddress: String, password: String
    ): LiveData<Boolean> {
        return liveData<Boolean>(lifecycleScope.coroutineContext) {
            // Only the cached value is read, with no collection here, so if the flow has not
            // produced a system yet, the value is null and the save emits false.
            val system = currentSystem.value ?: run {
                emit(false)
                return@liveData
            }
            // Neither an IP address nor a complete MAC address / DNS alias pair was given
            if (ipAddress.isBlank() && (dnsAlias.isBlank() || macAddress.isBlank())) {
                emit(false)
                return@liveData
            }
            // A blank IP address or password leaves the stored value unchanged.
            if (ipAddress.isNotBlank()) {
                system.ipAddress = ipAddress
            }
            if (password.isNotBlank()) {
                system.password = password
            }
            if (Config.isSupportMode) {
                system.username = "Service"
            }
            // The url is always overwritten: for example, MAC "aa" and alias "bb" give the https
            // address "aa.bb", while a blank value in either field clears it to an empty string.
            system.url = if (macAddress.isNotBlank() && dnsAlias.isNotBlank()) {
                "https://$macAddress.$dnsAlias"
            } else {
                ""
            }
            // true is emitted only after the update call returns.
            systemRepository.updateForSupportUser(system)
            emit(true)
        }
    }
}
