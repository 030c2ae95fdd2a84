/*
 * Keeps settings screen state built from two sources, and offers logout, environment switching,
 * device info reload and coachmark reset. At creation two collectors start; each stores its value
 * in data and rebuilds the state from both. The logout actions return the logout flow as LiveData,
 * which emits false if the flow fails.
 */
package uk.co.lorvinix.android.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.LogoutControl
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.net.ApiEnvironment
import uk.co.lorvinix.android.utils.logw

class SettingsViewModel(
    private val systemRepository: SystemRepository,
    private val userRepository: UserRepository,
    private val logout:LogoutControl
) : ViewModel() {

    /**
     * Holds the latest user and system, which each collector reads to rebuild the state.
     */
    internal val data = MutableStateFlow(SettingsScreenData())
    internal val mutableState = MutableStateFlow(SettingsScreenState())
    val uiState: StateFlow<SettingsScreenState> = mutableState
    val uiStateLiveData = uiState.asLiveData()

    init {
        viewModelScope.launch { userRepository.getUserLocally().collect(SettingsUserCollector(this@SettingsViewModel)) }

        viewModelScope.launch { systemRepository.getCurrentFullSystem().collect(SettingsSystemCollector(this@SettingsViewModel)) }
    }

    fun changeEnvironment(apiEnvironment: ApiEnvironment): LiveData<Boolean> {
        // Sets the environment on each value logout emits, so a flow that fails before emitting
        // leaves it unchanged and yields false.
        return logout.logout().onEach { Config.environment = apiEnvironment }
            .catch { logw(message = "Error while logging out", throwable = it)
                emit(false)
            }.asLiveData()
    }

    fun logout(): LiveData<Boolean> {
        return logout.logout().catch { logw(message = "Error while logging out", throwable = it)
            emit(false)
        }.asLiveData()
    }

    fun reloadDeviceInfo() {
        viewModelScope.launch {
            // Any exception from the fetch becomes null, which skips the firmware update.
            val sys = try { systemRepository.getCurrentSystemOnce() } catch (e: Exception) { null }
            if (sys != null) {
                systemRepository.updateFirmwareVersionIfNeeded(sys)
            }
        }
    }

    fun resetCoachmarks() {
        Config.clearCoachmarks()
    }

}
