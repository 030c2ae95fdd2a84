/*
 * Gives repositories two ways to combine a local Flow source with an optional suspending remote
 * fetch. getDataOnce emits the local value and then, unless the preference keeps the local copy,
 * the remote result. subscribeToData emits the first local value, refreshes through localUpdate,
 * and then keeps emitting the local Flow. Both methods use the same per-instance cachedInfo
 * timestamps, so CACHE keys expire across both.
 */
package uk.co.lorvinix.android.data.database

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber
import uk.co.lorvinix.android.utils.error.RetrofitException

abstract class BaseRepository(val context: Context) {

    /**
     * In-memory map from a CACHE preference key to the epoch milliseconds of its last remote call
     * that returned without throwing; missing keys count as never fetched.
     */
    private val cachedInfo = HashMap<String, Long>()

    /**
     * Any exception while reading the first value becomes null, so a failing local source is
     * treated as empty rather than ending the flow.
     */
    private suspend fun <T> firstOrNull(flow: Flow<T>): T? {
        return try {
            flow.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    fun <T : Any> getDataOnce(
        local: Flow<T?>? = null,
        remote: (suspend () -> T?)? = null,
        localUpdate: (suspend (T?) -> Unit)? = null,
        remotePreference: RemotePreference = RemotePreference.PREFER,
        delay: Long? = null
    ) = flow {
        // With neither source there is nothing to read, so the flow fails before emitting
        // anything.
        if (local == null && remote == null) {
            throw IllegalStateException("No data source available")
        }
        val localData = local?.let { firstOrNull(it) }
        if(localData != null)
            emit(localData)

        val isValid = remote != null
        // Example: with timeMillis 60000, a fetch 20000 ms ago gives not stale and one 90000 ms
        // ago gives stale; an unknown key compares against 0, so it is always stale.
        val isInvalid = if (remotePreference is RemotePreference.CACHE) {
            val lastRequest = cachedInfo[remotePreference.key] ?: 0
            (System.currentTimeMillis() - lastRequest) > remotePreference.timeMillis
        } else false

        // Only a non-FORCE, non-PREFER preference with a present, fresh local value skips the
        // remote call.
        val useLocal = remotePreference !is RemotePreference.FORCE
                && remotePreference !is RemotePreference.PREFER
                && localData != null && !isInvalid

        if (!isValid || useLocal) {
            if(localData == null)
                throw IllegalStateException("Local and remote data unavailable")

            // FORCE fails here even when a local value was already emitted, and so does a stale
            // CACHE with failOnError.
            val shouldFail = remotePreference is RemotePreference.FORCE
                    || (((remotePreference as? RemotePreference.CACHE)?.failOnError == true)
                    && isInvalid)
            if(shouldFail) {
                val msg = "online: ${isOnline()}, valid: $isValid, start: ${!useLocal}"
                throw RemoteNotAvailableException(msg)
            }
        } else {
            try {
                // Exceeding the limit (30 s online, 10 s offline) throws a timeout, which the
                // catch below wraps like any other failure.
                withTimeout(if (isOnline()) 30000 else 10000) {
                    val data = remote!!()
                    // The timestamp is recorded only after remote returns, so a failed fetch
                    // leaves the key stale.
                    if(remotePreference is RemotePreference.CACHE) {
                        cachedInfo[remotePreference.key] = System.currentTimeMillis()
                    }
                    if (delay != null)
                        kotlinx.coroutines.delay(delay)
                    localUpdate?.invoke(data)
                    emit(data)
                }
            } catch (e: Exception) {
                throw RetrofitException.asRetrofitException(e)
            }
        }
    }.catch { e ->
        Timber.tag("base_repo").e("Request error - (${e::class.simpleName}) - ${e.message}")
        // Rethrowing after logging keeps the failure visible to the collector.
        throw e
    }

    /**
     * True when the active network is connected or connecting; used only to choose the timeout and
     * describe failures.
     */
    fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting
    }

    /**
     * The remote result is not emitted; it reaches the collector only through what local emits
     * after localUpdate. The first local value is read separately and then again when local is
     * collected, and debounce(10) drops any value followed by another within 10 ms.
     */
    fun <R : Any> subscribeToData(
        local: Flow<R>,
        remote: (suspend () -> R?)? = null,
        localUpdate: (suspend (R?) -> Unit)? = null,
        remotePreference: RemotePreference = RemotePreference.PREFER,
        delay: Long? = null
    ) = local.onStart {
        val localData = firstOrNull(local)
        if(localData != null)
            emit(localData)

        val isValid = remote != null
        val isInvalid = if (remotePreference is RemotePreference.CACHE) {
            val lastRequest = cachedInfo[remotePreference.key] ?: 0
            (System.currentTimeMillis() - lastRequest) > remotePreference.timeMillis
        } else false

        val useLocal = remotePreference !is RemotePreference.FORCE
                && remotePreference !is RemotePreference.PREFER
                && localData != null && !isInvalid

        if (!isValid || useLocal) {
            if(localData == null)
                throw IllegalStateException("Local and remote data unavailable")

            val shouldFail = remotePreference is RemotePreference.FORCE
                    || (((remotePreference as? RemotePreference.CACHE)?.failOnError == true)
                    && isInvalid)
            if(shouldFail) {
                val msg = "online: ${isOnline()}, valid: $isValid, start: ${!useLocal}"
                throw RemoteNotAvailableException(msg)
            }
        } else {
            try {
                withTimeout(if (isOnline()) 30000 else 10000) {
                    val data = remote!!()
                    if(remotePreference is RemotePreference.CACHE) {
                        cachedInfo[remotePreference.key] = System.currentTimeMillis()
                    }
                    if (delay != null)
                        kotlinx.coroutines.delay(delay)
                    // Unlike getDataOnce, data is passed only to localUpdate here.
                    localUpdate?.invoke(data)
                }
            } catch (e: Exception) {
                throw RetrofitException.asRetrofitException(e)
            }
        }
    }.debounce(10).catch { e ->
        Timber.tag("base_repo").e("Request error - (${e::class.simpleName}) - ${e.message}")
        throw e
    }

}
