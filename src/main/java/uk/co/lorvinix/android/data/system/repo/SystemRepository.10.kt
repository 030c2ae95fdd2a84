package uk.co.lorvinix.android.data.system.repo

import android.net.Uri
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkSSIDStatus
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.loge

class SystemRepository(
    private val demoApi: DemoApi,
    private val local: SystemLocalDataSource,
    private val remote: SystemRemoteDataSource
) : BaseRepository() {
    private val mutableModeFlow: MutableStateFlow<OriginMode> = MutableStateFlow(OriginMode.LOCAL)
    val modeFlow: StateFlow<OriginMode> = mutableModeFlow.asStateFlow()

    val currentSelectedSystem = MutableStateFlow<String?>(Config.currentSelectedSystemId)

    /**
     * SupervisorJob keeps one failing refresh from cancelling the scope and its sibling jobs.
     */
    private val systemUpdateScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Read before a reload to skip a system that is already updating; synchronized because it is
     * reached from coroutines on IO threads.
     */
    private val systemUpdateMap: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    fun refreshAllSystemsAsync() {
        systemUpdateScope.launch {
            refreshAllSystems()
        }
    }

    @Throws
    suspend fun refreshSystemsOnly() {
        // Remote systems are only pulled in LOCAL mode outside support mode; otherwise the local
        // store is left untouched.
        if (modeFlow.value != OriginMode.LOCAL || Config.isSupportMode) {
            return
        }
        try {
            val loadedSystems = remote.getAll()
            Timber.tag("system_load").d("Got systems from remote: " + loadedSystems.size)
            // we recreate all systems
            local.recreateAll(loadedSystems)
        } catch (e: Exception) {
            loge("Error loading systems: " + e.message)
            // Rethrown after logging so callers see the failure; the local store is not recreated
            // when the remote load fails.
            throw e
        }
    }

    // this will reload a single system
    fun reloadSystem(systemModel: SystemModel, force: Boolean) {
        // prevent multiple updates
        if (systemUpdateMap.contains(systemModel.id)) {
            logEvent(" stop", systemModel, " - system already updating")
            return
        }

        val systemDetailModel = SystemDetailModel(systemModel)

        // The primary loader hands back the model already in hand, and the secondary loader does
        // the actual lookup.
        val dataFlow: Flow<Result<SystemDetailModel?>> = getDataOnce<SystemDetailModel?>(
            { systemDetailModel },
            { if (lookupSystem(systemModel.id, force)) SystemDetailModel(systemModel) else null },
            cache = RemotePreference.CACHE(
                cacheKey = "update_${systemModel.id}",
                // when we have a force, we do a zero cache, where the data is always reloaded
                cacheDuration = if (force) 0L else 30000L
            )
        )

        // Only failures are acted on; a successful result is dropped.
        dataFlow.onEach { result ->
            if (result.isFailure) {
                // log the error if the system update fails
                AppInfoLogger.logData(systemModel, "Failed to update system of type ${systemModel.type}")
            }
        }.launchIn(systemUpdateScope)
    }

    fun setCurrentSelectSystemId(systemId: String?) {
        // Config is written before the flow emits, so a collector that reads Config on emission
        // sees the same id.
        Config.currentSelectedSystemId = systemId
        currentSelectedSystem.value = systemId
    }

    /**
     * Set local date and time
     */
    @Throws
    suspend fun setDateAndTime(systemModel: SystemModel, forceDemoMode: Boolean) {
        val lorvinixApi: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }
        val builder = BaseSettingsRequest(systemModel)

        val localDateTime = LocalDateTime.now()
        // Device local time to the second, with no zone or offset.
        val localDateTimeString = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        AppInfoLogger.logPairing("Time", "Setting time & date $localDateTimeString ...")
        try {
            lorvinixApi.setDateTimeInfo(builder.selectDateTimeUrl(localDateTimeString))
            AppInfoLogger.logPairing("Time", "Time & date set")
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Time", "Failed to set time & date: ${e.localizedMessage}")
            throw e
        }
        // Reached only when the date was set, because a failure there has already rethrown.
        try {
            AppInfoLogger.logPairing("Time", "Setting interval to 10 minutes")
            // "10" is the interval in minutes, as the log line above states.
            lorvinixApi.setTimeIntervalInfo(builder.selectTimeIntervalUrl("10"))
            AppInfoLogger.logPairing("Time", "Interval set")
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Time", "Failed to set interval: ${e.localizedMessage}")
            throw e
        }
    }


    suspend fun setSystemWifiInfo(systemModel: SystemModel, data : WifiNetworkSSIDStatus, forceDemoMode: Boolean) {
        val lorvinixApi: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }
        val builder = BaseSettingsRequest(systemModel)
        lorvinixApi.setWifiInfoStatus(builder.wifiConfigUrl(), data)
    }

    fun startRefreshJob() {
        // Two separate launches so that a failure in one job does not stop the other.
        systemUpdateScope.launch {
            schedulePartialRefreshJobForCurrentSystems()
        }
        systemUpdateScope.launch {
            activatePendingSystemsSilently()
        }
    }

    @Throws
    suspend fun updateAttachmentName(
        systemId: String,
        attachmentId: String,
        newName: String
    ) {
        remote.updateAttachmentName(
            systemId = systemId,
            attachmentId = attachmentId,
            newName = newName
        )
    }

    @Throws
    suspend fun updateAttachmentVisibility(systemId: String, attachmentId: String, external: Boolean) {
        remote.updateAttachmentVisibility(
            systemId,
            attachmentId,
            external
        )
    }

    fun updateFirmwareVersionIfNeeded(systemModel: SystemModel) {
        //TODO simplify the usage of getDataOnce
        val dataFlow = getDataOnce(
            primaryLoader = { lookupSystem(systemModel.id, true) },
            secondaryLoader = { lookupSystem(systemModel.id, false) },
            cache = RemotePreference.FORCE
        ).map {
            //TODO what shall happen with an old version
            if (it.isSuccess) it.getOrNull() else null
        }
        // The empty collector exists only to start the flow and run the loaders.
        dataFlow.onEach { }.launchIn(systemUpdateScope)
    }

    fun updateOriginMode(originMode: OriginMode) {
        // Replaces the mode whatever the previous value was.
        mutableModeFlow.update {
            originMode
        }
    }

    suspend fun updateSystem(system: SystemModel) {
        local.createOrUpdate(system)
    }

    @Throws
    suspend fun uploadAttachmentToSystem(
        systemId: String,
        name: String,
        mimeType: String,
        attachment: Uri
    ) {
        remote.uploadAttachmentToSystem(
            systemId = systemId,
            name = name,
            mimeType = mimeType,
            uri = attachment,
        )
    }

    suspend fun updateSystem(data: SystemDirectConnectionDisableUpdate) {
        local.update(data)
    }

    suspend fun updateSystem(data: SystemDirectConnectionEnableUpdate) {
        local.update(data)
    }

    // runs the lookup flow of the given system in the update scope
    private fun lookupSystem(system: SystemModel, force: Boolean = false) {
        // Fire-and-forget: the caller returns before the lookup completes.
        lookupSystemFlow(system, force).launchIn(systemUpdateScope)
    }

}
