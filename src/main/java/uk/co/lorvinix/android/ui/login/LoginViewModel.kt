/*
 * Drives a login screen: it checks email input, runs a real or demo sign-in, and starts password
 * resets. Both sign-in paths go through one private helper that posts Loading, then Success(true)
 * or Error, to loginLiveData, so observers see each attempt's progress. The email field is kept in
 * the SavedStateHandle so it survives process recreation. Construction also starts a background
 * refresh of demo systems whose failure is only printed.
 */
package uk.co.lorvinix.android.ui.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.net.ConnectionStatus
import uk.co.lorvinix.android.net.ConnectionStatusProvider

class LoginViewModel(
        private val state: SavedStateHandle,
        private val userRepository: UserRepository,
        private val connectionStatusProvider: ConnectionStatusProvider,
        private val demoSystemsRepository: DemoSystemsRepository
) : ViewModel() {

    /**
     * Written only by the private login helper, and holds the state of the latest attempt.
     */
    val loginLiveData = MutableLiveData<Payload<Boolean>>()

    init {
        viewModelScope.launch {
            try {
                // A failure here is printed and ignored, so the ViewModel still works without
                // fresh demo systems.
                demoSystemsRepository.refreshDemoSystems()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun demo() {
        login {
            userRepository.activateDemoMode()
        }
    }

    /**
     * Reads fall back to an empty string when the key has never been written.
     */
    var email: String
        get() = state["email_field"] ?: ""
        set(value) {
            state["email_field"] = value
        }

    fun isEmailAddressValid(email: String): Boolean {
        // Empty or whitespace-only input fails before the pattern runs.
        if (email.isBlank()) return false
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun login(email: String, password: String) {
        // The demo account switches to demo mode instead of a real login
        if (email == "demo@example.com" && password == "DEMO_PASSWORD") {
            demo()
            return
        }
        login {
            userRepository.login(email, password)
        }
    }

    /**
     * Each call builds a new LiveData: Loading first, then Success(Unit) for each emitted value,
     * or Error if the flow throws.
     */
    fun resetPassword(email: String): LiveData<Payload<Unit>> {
        return userRepository.resetPassword(email)
                .map<Unit?, Payload<Unit>> { Payload.Success(Unit) }
                .onStart { emit(Payload.Loading) }
                .catch { emit(Payload.Error(it)) }
                .asLiveData()
    }

    private fun login(action: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                loginLiveData.value = Payload.Loading
                // Success is posted only if action returns; any exception it throws becomes Error.
                action()
                loginLiveData.value = Payload.Success(true)
            } catch (e: Exception) {
                e.printStackTrace()
                loginLiveData.value = Payload.Error(e)
                // If the attempt failed while offline, the connection status is posted again so
                // its observers react to it.
                if (!(connectionStatusProvider.currentStatus.value as ConnectionStatus).isOnline()) {
                    connectionStatusProvider.repostStatus()
                }
            }
        }
    }
}
