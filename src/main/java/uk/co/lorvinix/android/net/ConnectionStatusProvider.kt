/*
 * Reports whether the device has a usable connection and publishes the result through status
 * flows. initAndGetStatus first asks ConnectivityManager for an active network with a known
 * transport. It then does a throttled host lookup of the API URL and stores OFFLINE, CONNECTED or
 * CONNECTED_NO_INTERNET in the shared status flow. The events flow re-emits that status, but only
 * after a status that is not online has been seen, and repostStatus makes it emit again.
 */
package uk.co.lorvinix.android.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import java.net.InetAddress
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Throttle state shared by every checkInternet call; checkCount counts calls since the last real
 * check.
 */
private data class InternetCheckData(
    var checkCount: Int = 0,
    var lastCheckTime: Long = 0
) {
    // A real check is due after 4 seconds or after 3 skipped checks
    val shouldCheck: Boolean
        get() = System.currentTimeMillis() - lastCheckTime > 4000L || checkCount >= 3
}

class ConnectionStatusProvider(private val context: Context) {

    private val checkData = InternetCheckData()

    private val status = MutableStateFlow(ConnectionStatus.CONNECTED)
    val currentStatus: StateFlow<ConnectionStatus> = status

    private val eventChannel = MutableStateFlow(0)
    /**
     * Emits nothing until a status that is not online first appears, and wasOffline then stays
     * set, so every later status change and each repostStatus call emits the current status. The
     * lambda runs only when the flow is collected, by which time wasOffline has been initialized.
     */
    val events: Flow<ConnectionStatus> = combine(eventChannel, currentStatus) { _, status ->
        if (!status.isOnline() && !wasOffline) {
            wasOffline = true
        }
        if (wasOffline) {
            return@combine status
        }

        return@combine null
    }
        .filterNotNull()

    private var wasOffline = false

    /**
     * The count is raised before the test. With calls under 4 s apart, they run as: a real check
     * that resets the count to 0, then two skips, then a real check on the third call once the
     * count reaches 3. A skipped call answers from the last stored status.
     */
    private suspend fun checkInternet(url: String): Boolean {
        checkData.checkCount += 1
        if (!checkData.shouldCheck) {
            return status.value == ConnectionStatus.CONNECTED
        }

        return withContext(Dispatchers.IO) {
            // On a timeout after 3 s the block yields null, and the == true below turns that, like
            // a caught exception, into false.
            withTimeoutOrNull(3000) {
                try {
                    checkData.lastCheckTime = System.currentTimeMillis()
                    checkData.checkCount = 0
                    isInternetAvailable(url)
                } catch (ex: Exception) {
                    Timber.tag("app_state").e("Error checking for connection")
                    false
                }
            }
        } == true
    }

    private suspend fun isInternetAvailable(url: String): Boolean {
        return withContext(Dispatchers.IO) {
            val parsedUrl = Uri.parse(url)
            val address = InetAddress.getByName(parsedUrl.host)

            !address.equals("")
        }
    }

    private suspend fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Checks for various network transports
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }

    suspend fun initAndGetStatus(): ConnectionStatus {
        // The transport check comes first, so no lookup is tried without an active network.
        val status = if (!isNetworkAvailable()) {
            ConnectionStatus.OFFLINE
        } else if (checkInternet(System.getProperty("lorvinix.api.url") ?: "https://manufacturer.example")) {
            ConnectionStatus.CONNECTED
        } else {
            ConnectionStatus.CONNECTED_NO_INTERNET
        }

        Timber.tag("app_state").i("Network status: $status")
        // Qualified because the local status shadows the field of the same name.
        this@ConnectionStatusProvider.status.value = status
        return status
    }

    /**
     * Informs the event flow that we need to recompute the online status.
     */
    fun repostStatus() {
        eventChannel.value = Random.nextInt()
    }
}
