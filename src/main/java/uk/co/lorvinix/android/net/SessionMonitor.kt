/*
 * Keeps a shared session-expired flag that each processed response's status code resets; callers
 * can poll it or observe it.
 */
package uk.co.lorvinix.android.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import okhttp3.Response

class SessionMonitor {
    private val sessionExpired = MutableStateFlow(false)

    fun isSessionExpired() = sessionExpired.value

    /**
     * StateFlow drops repeated equal values, so consecutive 401s emit once, and false values are
     * filtered out.
     */
    fun listenForSession(): LiveData<Unit> = sessionExpired.filter { it }.map { Unit }.asLiveData()

    fun process(response: Response) {
        updateSessionState(response.code == 401)
    }

    fun updateSessionState(expired: Boolean) {
        sessionExpired.value = expired
    }
}
