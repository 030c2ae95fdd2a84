/*
 * Sets up app-wide services when the process starts and reacts to the whole app moving between
 * foreground and background. onCreate migrates config, starts Firebase, Crashlytics, ThreeTen and
 * Koin, and then registers this object as the process lifecycle observer. It also starts watching
 * for logout, refreshes connection status on every default-network change, and clears remote
 * systems. Work is split across three scopes: appDefaultScope's children are cancelled on
 * background, appPersistentScope is never cancelled here, and userSessionScope's children are
 * cancelled on logout. externalLog decides which log calls reach Crashlytics.
 */
package uk.co.lorvinix.android

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.LoggingApplication
import logging.LoggingConstants
import org.koin.android.ext.android.inject
import org.threeten.bp.Duration
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import uk.co.lorvinix.android.auto_update.AutoUpdateManager
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserLoginState
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.di.KoinSetup
import uk.co.lorvinix.android.net.ConnectionStatusProvider
import uk.co.lorvinix.android.utils.error.RetrofitException

/**
 * This is your application class
 */
class AppClass : LoggingApplication(), LifecycleObserver {
    /**
     * Koin's inject() resolves lazily on first access, so these properties must not be read before
     * KoinSetup.initKoin runs in onCreate.
     */
    private val systemsRepo: SystemRepository by inject()
    val userRepo: UserRepository by inject()

    /**
     * Starts false, is set true on ON_START and false on ON_STOP, so it is true only while some
     * activity is visible.
     */
    val appForegroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val connectionStatus: ConnectionStatusProvider by inject()

    /**
     * The SupervisorJob lets one failing child fail without cancelling its siblings or the scope
     * itself.
     */
    private val appDefaultScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Nothing in this class cancels this scope, so connection-status work launched here keeps
     * running in the background.
     */
    val appPersistentScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** This scopes lives as long as the user session! */
    val userSessionScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * The collector lives in GlobalScope for the whole process; the empty catch swallows any
     * upstream error, and that also ends the collection.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun monitorLogout() {
        userRepo.loginStateChannel
            .onEach { newState ->
                if (newState == UserLoginState.INVALID) {
                    // Cancelling the children stops every coroutine in userSessionScope once the
                    // login state becomes INVALID; the scope stays usable for the next session.
                    userSessionScope.coroutineContext.cancelChildren()
                }
            }
            .catch { }
            .launchIn(GlobalScope)
    }

    /**
     * Because forceLogToSystem is false, onCreate enables Crashlytics collection with !false =
     * true.
     */
    override val constants: LoggingConstants
        get() = object : LoggingConstants {
            override val forceLogToSystem: Boolean
                get() = false
        }

    override fun onCreate() {
        super.onCreate()

        Config.migrate()
        // Returns the default app that FirebaseInitProvider made; initialises it where no provider ran
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!constants.forceLogToSystem)
        AndroidThreeTen.init(this)

        // Must come before monitorLogout and updateConnectionStatus, which read the injected
        // userRepo and connectionStatus.
        KoinSetup.initKoin(this)
        // If the process is already started when the observer is added, the lifecycle replays
        // ON_START, so onAppForeground runs then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        monitorLogout()
        updateConnectionStatus()

        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        // Each availability or loss of the default network launches one more status check.
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                logger.d("network connection available")
                updateConnectionStatus()
            }

            override fun onLost(network: Network) {
                logger.d("network connection lost")
                updateConnectionStatus()
            }
        })
        appDefaultScope.launch {
            systemsRepo.clearRemoteSystems()
        }
    }

    /**
     * Each call launches its own coroutine, so quick network changes can run several checks at the
     * same time.
     */
    private fun updateConnectionStatus() {
        appPersistentScope.launch {
            connectionStatus.initAndGetStatus()
        }
    }

    /**
     * Filters are applied in order: network and Retrofit errors first, then TLS handshake errors,
     * then low priorities. Only what is left is sent to Crashlytics.
     */
    override fun externalLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t is RetrofitException ||
            t is SocketTimeoutException ||
            t is UnknownHostException ||
            t is ConnectException
        ) {
            return // We don't report these issues..
        }
        if (t is SSLHandshakeException) {
            return
        }

        // For example, Log.INFO is dropped here, while Log.WARN goes on and is tagged "WARN".
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return // Log only WARN, ERROR, WTF to crashlytics
        }

        val priorityName = when (priority) {
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }
        val crashlytics = Firebase.crashlytics
        crashlytics.setCustomKey("priority", priorityName)
        tag?.let { crashlytics.setCustomKey("tag", it) }
        crashlytics.setCustomKey("message", message)
        // With a throwable the exception is recorded; without one a breadcrumb such as "Net @
        // timeout" is logged, or "null @ timeout" when tag is null.
        t?.let { crashlytics.recordException(it) }
            ?: crashlytics.log("$tag @ $message")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        appForegroundState.update { false }
        logger.tag("app_state")
        logger.i("App is in background")
        // Cancelling only the children stops the daily update loop and any level download, and
        // leaves the scope usable for the next ON_START.
        appDefaultScope.coroutineContext.cancelChildren()
        systemsRepo.cancelOperations()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        appForegroundState.update { true }
        logger.tag("app_state")
        logger.i("App is in foreground")
        appDefaultScope.launch {
            if (!isActive) return@launch
            AutoUpdateManager.checkForUpdates()

            while (true) {
                // One day is 86,400,000 ms, so after the first immediate check, updates are
                // checked every 24 hours while the app stays in the foreground.
                val duration = Duration.ofDays(1)
                val delayMillis = duration.toMillis()

                delay(delayMillis) // Check once per day
                if (!isActive) return@launch
                AutoUpdateManager.checkForUpdates()
            }
        }
        appDefaultScope.launch {
            // Any failure in the download is ignored, so it cannot crash the scope or affect other
            // work.
            try {
                systemsRepo.downloadAndSaveLevelsConfig()
            } catch (e: Exception) {
                // Do nothing
            }
        }
        systemsRepo.startRefreshJob()
        // Only one branch runs: a user waiting for email verification is refreshed, and a
        // logged-in user is migrated only while Config.shouldMigrateToken holds.
        if (userRepo.loginStateChannel.value is UserLoginState.NEED_EMAIL_VERIFICATION) {
            userRepo.refreshUser()
                .catch { }.launchIn(appDefaultScope)
        } else if (userRepo.loginStateChannel.value is UserLoginState.LOGIN_OK && Config.shouldMigrateToken) {
            userRepo.migrateSession()
                .catch { }.launchIn(appDefaultScope)
        }
    }
}
