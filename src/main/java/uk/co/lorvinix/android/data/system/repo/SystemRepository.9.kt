package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.loge
import unnamed.LogHolder
import unnamed.LoggerRegistry

class SystemRepository(
    private val local: SystemLocalDataSource,
    private val remote: SystemRemoteDataSource
) : BaseRepository() {

    /**
     * Null means no system is selected, so a refresh reloads all systems.
     */
    private val currentSelectedSystem: MutableStateFlow<String?> = MutableStateFlow(null)

    private val systemUpdateScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Scans a new system. First we start a system scan and then we check
     * the status of the system. On failure the scan is retried up to 3 times.
     */
    @Throws(java.lang.Exception::class)
    suspend fun readSystem(systemModel: SystemModel, retryCount: Int = 0, forceDemoMode: Boolean) {

        // tag the following log output as base settings
        LoggerRegistry.tags.toTypedArray().forEach {
            it.value.set("base_settings")
        }
        LogHolder.logger.log(null, "start system scan")
        AppInfoLogger.logPairing("System scan", "Start system scan...")
        try {
            // Demo mode skips the network scan but still runs the delay and the status check.
            if (forceDemoMode) {
                // wait 500 ms for demo mode
                delay(500)
            } else {
                val api = SystemModelNetworkHelper.getAndInitApi(systemModel)
                val request = BaseSettingsRequest(systemModel)
                try {
                    // 1. Scan System
                    api.scanSystem(request.systemScanUrl())
                } catch (e: Exception) {
                    AppInfoLogger.logPairing("System scan", "Failed starting system scan: ${e.localizedMessage}")
                    // Rethrown so the outer catch logs it and applies the retry rule.
                    throw e
                }
            }
            AppInfoLogger.logPairing("System scan", "System scan started")

            // 2. Wait for scan to complete, first try
            delay(1000)
            try {
                // The status check gets its own counter starting at 0, separate from the scan's
                // retryCount.
                readSystemStatus(systemModel, 0, forceDemoMode)
            } catch (e: Exception) {
                AppInfoLogger.logPairing("System scan", "Failed checking status: ${e.localizedMessage}")
                throw e
            }
        } catch (e: Exception) {
            AppInfoLogger.logPairing("System scan", "Failed scanning system: ${e.localizedMessage}")
            // tag the following log output as base settings
            LoggerRegistry.tags.toTypedArray().forEach {
                it.value.set("base_settings")
            }
            LogHolder.logger.log(null, "system scan failed, retry: $retryCount")
            // catch any exception and retry
            if (retryCount < 3) {
                AppInfoLogger.logPairing("System scan", "Retry system scan")
                // 3 retries max
                readSystem(systemModel, retryCount + 1, forceDemoMode)
            } else {
                // Once the retries are used up, the last failure goes to the caller.
                throw e
            }
        }
    }

    //
    //	Refresh Methods: Refresh the data from the server
    //

    suspend fun refreshAllSystems() {
        // if we already have a system and it's a direct connection we only need to refresh the current system
        val currentSystemId = currentSelectedSystem.value
        val currentSystem = if (currentSystemId != null) local.getSystemOnce(currentSystemId) else null
        // A missing or unknown system counts as not directly connected.
        if (currentSystem?.usesDirectConnection == true) {
            reloadSystem(currentSystem, true)
        } else {
            // load all

            // cancel all pending operations
            cancelOperations()

            // FORCE asks for remote data, and the result replaces all local systems through
            // recreateAll.
            val systemRefresh = getDataOnce(
                remote = { remote.getAll() },
                saveFetchResult = { local.recreateAll(it) },
                remotePreference = RemotePreference.FORCE
            )
            // Collection runs in systemUpdateScope, so this function returns before any data
            // arrives.
            systemRefresh
                .map { it.toDomainModelList(local = { local.allSystemDevices() }, remote = { remote.getDevices(it.toApiIntId()) }) }
                .catch { error ->
                    loge("Error loading systems: ${error.message}")
                    // fall back to the locally stored systems
                    emit(local.getAll().firstOrNull() ?: emptyList())
                }
                .onEach { data ->
                    val realData = getAllSystemsForCurrentModeLocally().firstOrNull()
                    // Prefer the selected system, else the first stored one. An empty or null list
                    // reloads nothing.
                    val system = realData?.firstOrNull { it.id == getCurrentSelectSystemId().value }
                        ?: realData?.firstOrNull()
                    system?.let { reloadSystem(it, true) }
                }
                .launchIn(systemUpdateScope)
        }
    }

}
