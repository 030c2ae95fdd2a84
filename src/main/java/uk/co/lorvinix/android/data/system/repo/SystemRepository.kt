/*
 * Keeps track of the selected heating system and the origin mode (LOCAL or REMOTE) as state flows,
 * and runs the network work for systems: scans, activation, connectivity and VPN checks, component
 * lookup, reloads and a partial refresh every 10 minutes. Per-component loading is handed to the
 * circuit, boiler, buffer, solar and hot-water repositories, and each group of components is
 * passed to its own repository. Background work runs in systemUpdateScope. systemUpdateMap is
 * shared by lookupSystemFlow, reloadSystem and the partial refresh as a per-system lock, so a
 * system that is being updated is not started again. Building the repository starts the refresh
 * loop and a silent pass over pending activations. cancelOperations and logout stop this work and
 * reset the component update states.
 */
package uk.co.lorvinix.android.data.system.repo

import android.content.Context
import android.net.Uri
import android.util.Log
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.base_settings.model.SystemScanStatus
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkSSIDStatus
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.levels.repo.LevelsRemoteDataSource
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.Attachment
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemConnectionModel
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.net.ConnectionStatusProvider
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.error.RetrofitException
import uk.co.lorvinix.android.utils.error.asApiException
import uk.co.lorvinix.android.utils.logd
import uk.co.lorvinix.android.utils.loge
import uk.co.lorvinix.android.utils.wifi.LANConnectionFailedException

/**
 * The opt-in is needed for transformLatest, which the selection, mode and lookup flows use.
 * Building an instance launches background work at once, from init.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SystemRepository(
    context: Context,
    private val demoApi: DemoApi,
    internal val local: SystemLocalDataSource,
    internal val remote: SystemRemoteDataSource,
    private val levelsRemote: LevelsRemoteDataSource,
    internal val circuitRepo: CircuitRepository,
    internal val boilerRepo: BoilerRepository,
    internal val bufferRepo: BufferRepository,
    internal val solarRepo: SolarRepository,
    internal val hotWaterRepo: HotWaterRepository,
    internal val connectionStatus: ConnectionStatusProvider,
) : BaseRepository(context) {
    /**
     * Handle of the latest scheduled partial-refresh round. It is replaced each time a round is
     * scheduled, and cancelled by cancelOperations and when no login token is set.
     */
    private var refreshJob: Job? = null
    /**
     * Starts from the selection saved in Config when the repository is built; null means no system
     * is selected.
     */
    private val currentSelectedSystem = MutableStateFlow<String?>(Config.currentSelectedSystemId)

    /**
     * SupervisorJob keeps one failed child (a lookup, reload or refresh) from cancelling the
     * others. cancelOperations cancels only the children, so the scope can still launch new work
     * afterwards.
     */
    internal val systemUpdateScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Ids of systems whose lookup or reload is running. An id in this list makes lookupSystemFlow
     * and reloadSystem return early and keeps the system out of a partial-refresh round. The list
     * is synchronized because the flows that add and remove ids run on the IO dispatcher.
     */
    internal val systemUpdateMap: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    /**
     * 10 minutes is 600 000 ms. This is the wait before each partial-refresh round and before each
     * retry while offline.
     */
    private val systemRefreshDelay = Duration.ofMinutes(10).toMillis()

    /**
     * Starts as LOCAL. It changes only through updateOriginMode, and logout sets it back to LOCAL.
     */
    private val mutableModeFlow = MutableStateFlow(OriginMode.LOCAL)
    val modeFlow: StateFlow<OriginMode> = mutableModeFlow.asStateFlow()

    /** Property form of [getCurrentSystemModel], for the callers that read it as a property. */
    @get:JvmName("currentSystemModelFlow")
    val currentSystemModel: Flow<SystemModel?> get() = getCurrentSystemModel()

    /** Property form of [getCurrentFullSystem], for the callers that read it as a property. */
    @get:JvmName("currentFullSystemFlow")
    val currentFullSystem: Flow<SystemModel?> get() = getCurrentFullSystem()

    /** Property form of [getCurrentSelectSystemId], for the callers that read it as a property. */
    @get:JvmName("currentSelectSystemIdFlow")
    val currentSelectSystemId: StateFlow<String?> get() = getCurrentSelectSystemId()

    init {
        // The round scheduled here waits systemRefreshDelay before it does any work. The
        // activation pass starts right away.
        startRefreshJob()
    }

    /**
     * Asks the device to configure its VPN certificate, with at most three attempts (retry 0, 1
     * and 2) and a 1 s pause between them. After the third failure the exception is not rethrown
     * and the function returns normally. After a success it waits 2 s before returning.
     */
    private suspend fun configureCertificate(
        api: DigestGenericApi,
        retry: Int = 0
    ) {
        try {
            AppInfoLogger.logPairing("VPN", "Configuring certificate...")

            api.vpnConfigure()

            AppInfoLogger.logPairing("VPN", "Certificate configured")
            delay(2 * 1000L)
        } catch (e: Exception) {
            AppInfoLogger.logPairing("VPN", "Failed to configure certificate")

            if (retry < 2) {
                delay(1000L)
                configureCertificate(api, retry + 1)
            }
        }
    }

    /**
     * Looks at the first emission of all local systems. A system with the same id gives
     * LOCAL_AND_REMOTE, and a missing or empty list gives REMOTE. onRemoteSystemSelected calls
     * this before it stores the remote details, so the result reflects the store as it was before
     * that write.
     */
    private suspend fun getRemoteSystemOrigin(remoteSystemId: String): SystemOrigin {
        val localSystems = local.getAll().firstOrNull() ?: emptyList()

        for (system in localSystems) {
            if (system.id == remoteSystemId) {
                return SystemOrigin.LOCAL_AND_REMOTE
            }
        }

        return SystemOrigin.REMOTE
    }

    // Stores the system's last update time once every component reports it has loaded.
    internal fun getSystemUpdateTimeMonitoringFlow(system: SystemModel): Flow<Boolean> {
        // Each source is filtered to true, so combine emits nothing until all five repositories
        // have reported loaded at least once. From then on every value is true, and
        // distinctUntilChanged lets only the first one through, so the update time is written once
        // per collection.
        return combine(
            circuitRepo.loadedForSystemState(system.id).filter { it },
            boilerRepo.loadedForSystemState(system.id).filter { it },
            bufferRepo.loadedForSystemState(system.id).filter { it },
            solarRepo.loadedForSystemState(system.id).filter { it },
            hotWaterRepo.loadedForSystemState(system.id).filter { it },
        ) { circuits, boilers, buffers, solar, hotWaters ->
            logEvent(
                " state", system,
                " - circuits: $circuits, boilers: $boilers, buffers: $buffers, solars: $solar, hotWater: $hotWaters"
            )

            circuits && boilers && buffers && solar && hotWaters
        }.distinctUntilChanged().onEach { ready ->
            if (ready) {
                // The time is taken when the last component reports, not when the lookup began.
                val time = LocalDateTime.now()

                logEvent(" state", system, " - set system last update time: $time")

                // The model is changed in memory as well as in the store, so code holding this
                // instance sees the new time without a reload.
                system.lastUpdateDate = time
                local.update(
                    SystemLastUpdateTimeUpdate(
                        system.id,
                        time
                    )
                )
            }
        }
    }

    /**
     * Every repository trace line uses this tag and the layout event, tab, name " @ " id, then
     * extra, for example " stop:\tHome @ 7 - system already updating". The default level is
     * VERBOSE.
     */
    internal fun logEvent(
        event: String,
        system: SystemModel,
        extra: String = "",
        level: Int = Log.VERBOSE
    ) {
        Timber.tag("component_update-system")
            .log(level, event + ":\t" + system.name + " @ " + system.id + extra)
    }

    // region system scan
    /**
     * Scans a new system. First we start a system scan and then we check
     * the status of the system. On failure the scan is retried up to 3 times.
     */
    @Throws(java.lang.Exception::class)
    suspend fun readSystem(systemModel: SystemModel, retryCount: Int = 0, forceDemoMode: Boolean = false) {
        Timber.tag("base_settings").d("start system scan")
        AppInfoLogger.logPairing("System scan", "Start system scan...")
        // Attempts are counted by retryCount from 0 to 3, so there are at most four: a first try
        // and three retries. The exception of the fourth failure goes to the caller. Apart from
        // the 1 s wait inside each attempt, there is no pause between attempts.
        try {
            if (forceDemoMode) {
                // wait 500 ms for demo mode
                delay(500)
            } else {
                // Getting the client is inside the outer try, so a failure here is retried like a
                // failed scan request. In demo mode no scan request is sent at all.
                val api = SystemModelNetworkHelper.getAndInitApi(systemModel)
                val request = BaseSettingsRequest(systemModel)
                try {
                    // 1. Scan System
                    api.scanSystem(request.systemScanUrl())
                } catch (e: Exception) {
                    AppInfoLogger.logPairing("System scan", "Failed starting system scan: ${e.localizedMessage}")
                    throw e
                }
            }
            AppInfoLogger.logPairing("System scan", "System scan started")

            // 2. Wait for scan to complete, first try
            delay(1000)
            try {
                // Passing 0 restarts the status-poll count for each scan attempt. A status failure
                // is rethrown to the outer catch, which starts a whole new scan.
                readSystemStatus(systemModel, 0, forceDemoMode)
            } catch (e: Exception) {
                AppInfoLogger.logPairing("System scan", "Failed checking status: ${e.localizedMessage}")
                throw e
            }
        } catch (e: Exception) {
            AppInfoLogger.logPairing("System scan", "Failed scanning system: ${e.localizedMessage}")
            Timber.tag("base_settings").d("system scan failed, retry: $retryCount")
            // catch any exception and retry
            if (retryCount < 3) {
                AppInfoLogger.logPairing("System scan", "Retry system scan")
                // 3 retries max
                readSystem(systemModel, retryCount + 1, forceDemoMode)
            } else {
                throw e
            }
        }
    }

    /**
     * Polls the scan status every 2 s for as long as the device reports running. It returns on
     * done and throws IllegalStateException through error() on any other status. retryCount is
     * passed along but never checked, so only the reported status ends the polling.
     */
    private suspend fun readSystemStatus(systemModel: SystemModel, retryCount: Int = 0, forceDemoMode: Boolean) {
        Timber.tag("base_settings").d("read system scan status")
        AppInfoLogger.logPairing("System scan", "Checking status...")

        val api: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }

        val url = BaseSettingsRequest(systemModel).systemScanStatusUrl()

        val systemScanStatus: SystemScanStatus = api.scanSystemStatus(url)

        when {
            // isDone is checked before isRunning, so a status that reports both counts as done.
            systemScanStatus.isDone -> {
                AppInfoLogger.logPairing("System scan", "Done")
                Timber.tag("base_settings").d("read system scan status done")
                return
            }

            systemScanStatus.isRunning -> {
                AppInfoLogger.logPairing("System scan", "Still running...")
                Timber.tag("base_settings").d("read system scan status retry")
                delay(2_000)
                readSystemStatus(systemModel, retryCount + 1, forceDemoMode)
            }

            else -> {
                AppInfoLogger.logPairing("System scan", "Undefined status")
                error("System scan status failed")
            }
        }
    }
    // endregion

    // region partial refresh
    suspend fun schedulePartialRefreshJobForCurrentSystems() {
        // A blank token stops the loop: the pending round is cancelled and no new one is
        // scheduled. Rounds start again only when this function is called again, for example by
        // startRefreshJob.
        if (Config.token.isBlank()) {
            // only refresh if user login
            refreshJob?.cancel()
            return
        }

        // While offline, the new job does no system work. After systemRefreshDelay it calls this
        // function again, so the online check repeats every 10 minutes.
        if (!isOnline()) {
            Timber.tag("component_update-system").v(" offline")
            refreshJob?.cancel()
            // retry once the delay has passed
            refreshJob = flow<Unit> { schedulePartialRefreshJobForCurrentSystems() }
                .onStart { delay(systemRefreshDelay) }
                .launchIn(systemUpdateScope)
            return
        }

        Timber.tag("component_update-system").v(" schedule partial update for all systems")
        // Only the first emission is read, so the round works on a snapshot of the stored systems.
        val systems: List<SystemModel>? = local.getAll().firstOrNull()
        // Offline systems and systems with an id in systemUpdateMap are left out of this round. A
        // null list gives no systems.
        val updatableSystems = systems?.filter { !it.isOffline && !systemUpdateMap.contains(it.id) }
            ?: emptyList()
        // The selected id is read once here, so a selection change while the round is being built
        // only affects the next round.
        val selectedSystem = currentSelectedSystem.value
        val flows: List<Flow<Boolean>> = updatableSystems.map { system ->
            val isSelected = system.id == selectedSystem
            // The selected system that reports shouldUpdate gets a full lookupSystem in the round,
            // once the delay has passed, and skips the per-component partial reloads.
            if (isSelected && system.shouldUpdate()) {
                // This calls the SystemModel overload of lookupSystem, which only launches the
                // lookup in systemUpdateScope. The flow therefore emits true at once, not when the
                // lookup ends.
                flow { lookupSystem(system, true); emit(true) }
            } else {
                // getForSystem is used as a list here, giving one partial-reload flow per stored
                // circuit.
                val circuitResult = circuitRepo.getForSystem(system.id)
                    .map {
                        // allowFullReload is true only for the selected system; circuits reload just the
                        // outside temperature oid.
                        circuitRepo.reloadPartially(
                            system,
                            it,
                            allowFullReload = isSelected,
                            oids = listOf(Oids.temperatureOutside)
                        )
                    }

                val boilerResults = boilerRepo.getForSystem(system.id)
                    .map { boilerRepo.reloadPartially(system, it, allowFullReload = isSelected) }

                val bufferResults = bufferRepo.getForSystem(system.id)
                    .map { bufferRepo.reloadPartially(system, it, allowFullReload = isSelected) }

                val solarResults = solarRepo.getForSystem(system.id)
                    .map { solarRepo.reloadPartially(system, it, allowFullReload = isSelected) }

                val hotWaterResults = hotWaterRepo.getForSystem(system.id)
                    .map { hotWaterRepo.reloadPartially(system, it, allowFullReload = isSelected) }

                // The lists are joined in the order circuits, boilers, buffers, solars, hot water.
                // For example, 2 circuits and 1 boiler give three flows.
                val executeFlow: List<Flow<Boolean>> =
                    circuitResult + boilerResults + bufferResults + solarResults + hotWaterResults

                // A system with no stored components still adds a flow to the round, one that
                // emits only false.
                if (executeFlow.isEmpty()) {
                    flowOf(false)
                } else {
                    PartialRefreshSystemCombinedFlow(executeFlow.toTypedArray(), this, system)
                }
            }
        }

        // When no system qualifies (none stored, all offline or all locked), the round does
        // nothing but call this function again after the delay, so the 10-minute loop keeps going.
        val flow: Flow<Unit> = if (flows.isEmpty()) {
            Timber.tag("component_update-system").v(" restarting partial update for all systems")
            flow {
                schedulePartialRefreshJobForCurrentSystems()
                emit(Unit)
            }
        } else {
            Timber.tag("component_update-system").v(" starting partial update for all systems")
            // Once every system has reported, the collector schedules the next partial refresh.
            PartialRefreshCombinedFlow(flows.toTypedArray(), this)
                .onStart { PartialRefreshStartLogger()(this) }
        }
        // As in the offline branch, the old job is cancelled before refreshJob is reassigned.
        refreshJob?.cancel()
        // The delay sits in onStart, so the reloads built above start 10 minutes after this call,
        // not at once.
        refreshJob = flow.onStart { delay(systemRefreshDelay) }.launchIn(systemUpdateScope)
    }
    // endregion

    // region activation
    suspend fun activatePendingSystemsSilently() {
        // Each pending activation is tried once per call. A failure is swallowed here, and
        // activateSystem has already stored the activation as pending again, so a later call
        // retries it.
        val pendingActivations = local.getPendingActivations()
        for (activation in pendingActivations) {
            try {
                // The demo flag is read again for each activation.
                val isDemoMode = Config.isDemoMode
                activateSystem(activation, false, isDemoMode)
            } catch (e: Exception) {
                // Silently fail, we'll try again next time
            }
        }
    }

    /**
     * There are three paths. In demo mode it waits 400 ms and stores nothing. When offline, or
     * when activateLater is set, it stores the activation as pending and returns. Otherwise it
     * sends the activation to the remote and then clears the pending record. On any exception the
     * activation is stored as pending and the exception is rethrown.
     */
    suspend fun activateSystem(activation: SystemActivation, activateLater: Boolean, forceDemoMode: Boolean) {
        try {
            if (forceDemoMode) {
                AppInfoLogger.logPairing("Activation", "Activating system...")
                delay(
                    timeMillis = 400
                )

                AppInfoLogger.logPairing("Activation", "System activated")

            } else if (!isOnline() || activateLater) {
                local.createActivation(activation)
                return
            } else {
                AppInfoLogger.logPairing("Activation", "Activating system...")
                remote.activateSystem(activation)
                AppInfoLogger.logPairing("Activation", "System activated")
                // The pending record is cleared only after the remote call returns, so a failed
                // send keeps the activation for a later retry.
                local.clearActivation(activation.id)
            }

        } catch (e: Exception) {
            AppInfoLogger.logPairing("Activation", "Failed to activate system: " + e.localizedMessage)
            Timber.e("Error activating system, activation ${activation.id}")
            local.createActivation(activation)
            throw e
        }
    }

    /**
     * This is the same online check that activateSystem uses to choose between sending now and
     * storing the activation for later.
     */
    fun canActivateSystem(): Boolean {
        return isOnline()
    }
    // endregion

    fun cancelOperations() {
        // Clearing systemUpdateMap here frees every system for the next lookup or reload without
        // waiting for the cancelled flows to finish.
        systemUpdateScope.coroutineContext.cancelChildren()
        refreshJob?.cancel()
        systemUpdateMap.clear()
        circuitRepo.clearAllUpdateStates()
        boilerRepo.clearAllUpdateStates()
        bufferRepo.clearAllUpdateStates()
        solarRepo.clearAllUpdateStates()
        hotWaterRepo.clearAllUpdateStates()
    }

    /**
     * Runs three steps in order: connectivity, certificate configuration, then VPN status. A
     * failed request and a response whose isOnline is not true (false or null) both end in
     * LANConnectionFailedException, so callers get one error type for an unreachable system. The
     * original exception is not attached to it.
     */
    suspend fun checkConnectivityAndVPNSetup(systemModel: SystemModel, forceDemoMode: Boolean): VpnStatus {
        // step 1, check if connection is online
        val api = if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(systemModel)
        val baseSettingsRequest = BaseSettingsRequest(systemModel)

        // Connectivity check, if this fails we are offline
        val systemConnectionModel: SystemConnectionModel
        try {
            AppInfoLogger.logPairing("Connectivity", "Checking...")
            systemConnectionModel = api.checkConnection()
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Connectivity", "System offline: " + e.localizedMessage)

            throw LANConnectionFailedException()
        }

        if (systemConnectionModel.isOnline != true) {
            AppInfoLogger.logPairing("Connectivity", "System offline")
            throw LANConnectionFailedException()
        } else {
            AppInfoLogger.logPairing("Connectivity", "System online")
        }

        // configureCertificate does not rethrow request failures, so the status check below runs
        // even when the certificate was not configured.
        configureCertificate(api, 0)

        // step 2, check VPN status and, while it is still being set up, check once more after a short wait
        AppInfoLogger.logPairing("VPN", "Checking status...")
        var vpnStatus = api.getVpnStatus(baseSettingsRequest.vpnStatusUrl())
        // Statuses 10 and 6 get one more read after 1 s. The second result is returned whatever it
        // is.
        if (vpnStatus.status == 10 || vpnStatus.status == 6) {
            AppInfoLogger.logPairing("VPN", "Status = " + vpnStatus.status)
            // wait and check again
            delay(1000)
            vpnStatus = api.getVpnStatus(baseSettingsRequest.vpnStatusUrl())
        }

        // status 11 means the VPN is set up; any other status is only logged and returned
        if (vpnStatus.status != 11) {
            AppInfoLogger.logPairing("VPN", "Status not OK, status " + vpnStatus.status)
        } else {
            AppInfoLogger.logPairing("VPN", "Status OK")
        }

        // The status is returned even when it is not 11, so the caller decides what to do with any
        // other status.
        return vpnStatus
    }

    // region local reads
    @JvmName("currentModeFlow")
    fun getModeFlow(): StateFlow<OriginMode> {
        return modeFlow
    }

    fun getSystemsForModeLocally(originMode: OriginMode): Flow<Array<SystemModel>> {
        // Each new array also triggers selection work. distinctUntilChanged compares the arrays by
        // content, so an array that is re-emitted with the same systems does not repeat it.
        return SortedSystemsArrayFlow(local.getAll(originMode)).distinctUntilChanged { old, new -> old.contentEquals(new) }.onEach {
            // local systems are actually loaded. check if there is a selected system
            // if not select the first
            val currentSystem = currentSelectedSystem.value
            val fallbackSystem = it.firstOrNull()
            logd("getSystemsForModeLocally. currentSystemId: $currentSystem, fallbackSystemId: ${fallbackSystem?.id}")
            if (currentSystem == null && fallbackSystem != null) {
                logd("no system selected, selecting fallback system")
                // With forcefullyReload equal to status == null, a fallback with a null status is
                // reloaded with a zero cache, and one that has a status is not reloaded at all.
                onSystemSelected(
                    fallbackSystem,
                    forcefullyReload = fallbackSystem.status == null
                )
            } else {
                // If the selected id is not in the array, the selection is kept and nothing is
                // reloaded.
                val selectedSystem = it.firstOrNull { it.id == currentSystem }
                if (selectedSystem != null && selectedSystem.status == null) {
                    logd("selected system has status of null, reloading.")
                    // forceReload is false, so reloadSystem's 30 s cache can skip this reload.
                    reloadSystem(selectedSystem, false)
                }
            }
        }
    }

    /**
     * transformLatest cancels the emission for the old mode when modeFlow changes, so collectors
     * only receive systems of the current mode.
     */
    fun getAllSystemsForCurrentModeLocally() = modeFlow.transformLatest {
        EmitLocalSystemsForMode(this@SystemRepository)(this, it)
    }

    /**
     * A new selected id cancels the emission that is still running for the previous id. A null id
     * is passed to the emitter too.
     */
    fun getCurrentSystemModel(): Flow<SystemModel?> =
        currentSelectedSystem.transformLatest { EmitSystemModelForId(this@SystemRepository)(this, it) }

    /**
     * catch sits after transformLatest, so an error ends the flow for every later id as well. What
     * is emitted after that is up to the handler.
     */
    fun getCurrentFullSystem(): Flow<SystemModel?> =
        currentSelectedSystem.transformLatest { EmitFullSystemForId(this@SystemRepository)(this, it) }
            .catch { SystemRepositoryGetCurrentFullSystemCatch()(this, it) }

    fun setCurrentSelectSystemId(systemId: String?) {
        // The id is saved to Config, which currentSelectedSystem starts from, before collectors
        // see the new value. Null clears both.
        Config.currentSelectedSystemId = systemId
        currentSelectedSystem.value = systemId
    }

    fun getCurrentSelectSystemId(): StateFlow<String?> {
        return currentSelectedSystem
    }

    suspend fun getSystemOnce(systemId: String) = local.getSystemOnce(systemId)

    suspend fun getFullSystemOnce(systemId: String) = local.getFullSystemOnce(systemId)

    /**
     * Returns null when nothing is selected. Otherwise it returns the result of the local read,
     * which can itself be null.
     */
    suspend fun getCurrentSystemOnce(): SystemModel? {
        return currentSelectedSystem.value?.let {
            getSystemOnce(it)
        }
    }

    suspend fun getCurrentFullSystemOnce(): SystemModel? {
        return currentSelectedSystem.value?.let {
            getFullSystemOnce(it)
        }
    }

    fun getFullSystem(systemId: String) = local.getFull(systemId)
    // endregion

    // region base settings
    suspend fun getDeviceInfoFromRemote(systemModel: SystemModel, forceDemoMode: Boolean = false): SystemDeviceInfo {
        val baseSettings = BaseSettingsRequest(systemModel)
        // In demo mode demoApi takes the place of the device client, as in the other base-settings
        // calls.
        return (if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(systemModel))
            .deviceInfo(baseSettings.deviceInfoUrl())
    }

    /**
     * Sends a PUT with no response expected. Failures go to the caller without being logged.
     */
    suspend fun disableSystemWlan(system: SystemModel, forceDemoMode: Boolean) {
        (if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(system))
            .callPutWithoutResponse(BaseSettingsRequest(system).disableWlan())
    }

    /**
     * Set local date and time
     */
    @Throws
    suspend fun setDateAndTime(systemModel: SystemModel, forceDemoMode: Boolean) {
        // Two requests run in order. If setting the date and time fails, the exception is rethrown
        // before the interval is sent.
        val lorvinixApi: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }
        val builder = BaseSettingsRequest(systemModel)

        val localDateTime = LocalDateTime.now()
        // The pattern has no zone, offset or fraction of a second, so the device receives the
        // phone's wall-clock time.
        val localDateTimeString = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        AppInfoLogger.logPairing("Time", "Setting time & date $localDateTimeString ...")
        try {
            lorvinixApi.setDateTimeInfo(builder.selectDateTimeUrl(localDateTimeString))
            AppInfoLogger.logPairing("Time", "Time & date set")
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Time", "Failed to set time & date: ${e.localizedMessage}")
            throw e
        }
        try {
            AppInfoLogger.logPairing("Time", "Setting interval to 10 minutes")
            // The interval is sent as the string "10", which the log line above calls 10 minutes.
            lorvinixApi.setTimeIntervalInfo(builder.selectTimeIntervalUrl("10"))
            AppInfoLogger.logPairing("Time", "Interval set")
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Time", "Failed to set interval: ${e.localizedMessage}")
            throw e
        }
    }

    suspend fun setSystemWifiInfo(systemModel: SystemModel, data: WifiNetworkSSIDStatus, forceDemoMode: Boolean) {
        val lorvinixApi: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }
        val builder = BaseSettingsRequest(systemModel)
        // Passes data with the Wi-Fi config URL. There is no retry and no pairing log.
        lorvinixApi.setWifiInfoStatus(builder.wifiConfigUrl(), data)
    }
    // endregion

    // region selection
    fun onSystemSelected(system: SystemModel, forcefullyReload: Boolean) {
        Timber.tag("direct_connection").d("System selected: ${system.name} with ssid: ${system.ssid}")
        // The network helper drops its cached credentials before the new id reaches collectors of
        // currentSelectedSystem.
        SystemModelNetworkHelper.invalidateCache()

        // This also saves the id to Config.
        setCurrentSelectSystemId(system.id)
        // A reload runs only when the status is missing or a reload is forced.
        if (system.status == null || forcefullyReload) {
            // A forced selection reloads with a zero cache. A selection with a null status reloads
            // with the 30 s cache.
            reloadSystem(system, forceReload = forcefullyReload)
        }
    }

    suspend fun onRemoteSystemSelected(systemDetails: SystemDetailModel) {
        // Switches to REMOTE before anything is stored, so collectors of the mode flow change over
        // before the new system appears.
        updateOriginMode(OriginMode.REMOTE)

        val systemId = systemDetails.id
        // Computed before createOrUpdate below, because after that write the id is in the local
        // store.
        val systemOrigin: SystemOrigin = getRemoteSystemOrigin(systemId)

        local.createOrUpdate(systemDetails)

        // The !! relies on createOrUpdate having just stored this id. If it is missing, a
        // NullPointerException is thrown.
        val systemExists = local.getSystemOnce(systemId)!!

        // setup system
        val systemToReload = systemExists.copy(origin = systemOrigin)

        try {
            // The lookup is awaited here, but the component loads below are only started, so this
            // function returns before they finish.
            val systemComponents = lookupComponents(systemToReload, OriginMode.REMOTE)
            // The system is stored with the current time before its components load.
            local.createOrUpdate(systemToReload.copy(lastUpdateDate = LocalDateTime.now()), true)

            // add components
            val circuitLoader = circuitRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isCircuit() }, forceLoad = true)
            val boilerLoader = boilerRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isBoiler() }, forceLoad = true)
            val bufferLoader = bufferRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isBuffer() }, forceLoad = true)
            val solarLoader = solarRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isSolar() }, forceLoad = true)
            val hotWaterLoader = hotWaterRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isHotWater() }, forceLoad = true)

            // wait for all to be added and initialize buffer switches
            combine(circuitLoader, boilerLoader, bufferLoader, solarLoader, hotWaterLoader) { _, _, _, _, _ ->
                bufferRepo.reloadSwitches(systemExists, boilerRepo.getForSystem(systemExists.id))
                local.update(SystemLastUpdateTimeUpdate(systemExists.id, LocalDateTime.now()))
            }.launchIn(systemUpdateScope)
        } catch (ex: Exception) {
            // A 502 does not fail selection: the system is kept, marked with that code.
            if ((RetrofitException.asRetrofitException(ex) as? RetrofitException)?.code() == 502) {
                // store the system with the 502 error code
                local.createOrUpdate(systemToReload.copy(
                        status = 502,
                        lastUpdateDate = LocalDateTime.now()
                ), true)
            } else {
                throw ex
            }
        }
    }

    suspend fun clearSystemLocally(system: SystemModel) {
        // Removes only this system's record, found by its id.
        local.clear(system.id) // TODO should we consider clearing all systems of this origin mode?
    }
    // endregion

    // region pairing
    suspend fun getTemporaryPairingSystem(): SystemModel {
        // The !! throws if the temporary pairing system has not been stored.
        val tempSystem = getFullSystemOnce(SystemModel.tempUltegraCodeSystemId)!! // TODO move
        return tempSystem
    }
    // endregion

    // region profile system portal
    suspend fun getAllSystemsForOperator(
        page: Int,
        perPage: Int,
        nameOrAddress: String
    ): SystemResponseWithMetaData {
        // Page, page size and the name-or-address filter go straight to the remote, and nothing is
        // stored locally.
        return remote.getAllForOperator(page, perPage, nameOrAddress)
    }

    suspend fun clearRemoteSystems() {
        // The store reports whether the selected system was among those removed. Only then is the
        // selection cleared, both in memory and in Config.
        val clearedCurrentSelected = local.queryAndClearRemoteSystems()
        if (clearedCurrentSelected) {
            // cleared current selected system
            // deselect from internal mutable flow
            setCurrentSelectSystemId(null)
        }
    }
    // endregion

    suspend fun getOneFromRemote(systemId: String): SystemDetailModel {
        return remote.get(systemId)
    }

    suspend fun localUpdateSystemName(system: SystemModel, newName: String) {
        // The model passed in is changed in place before it is stored, so holders of it see the
        // new name even if the write fails.
        system.name = newName
        local.createOrUpdate(system)
    }

    suspend fun downloadAndSaveLevelsConfig() {
        try {
            // Failures are dropped, so the caller cannot tell whether the config was saved.
            levelsRemote.downloadAndSaveLevelsConfig()
        } catch (e: Exception) {
            // ignored. we tried our best
        }
    }

    // region attachments
    suspend fun getAttachmentsForSystem(systemId: String): List<Attachment> {
        // Only the attachments list of the response is returned.
        return remote.getAttachmentsForSystem(systemId).attachments
    }

    suspend fun deleteAttachment(systemId: String, attachmentId: String) {
        remote.deleteAttachment(systemId, attachmentId)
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
            attachment = attachment,
        )
    }
    // endregion

    suspend fun getPendingSystemActivations(): List<SystemActivation> {
        // Returns the same pending records that activatePendingSystemsSilently works through.
        return local.getPendingActivations()
    }

    suspend fun deleteCertificateOfCurrentlySelectedSystem() {
        // Does nothing when no system is selected.
        currentSelectedSystem.value?.also {
            remote.deleteCertificate(it)
        }
    }

    suspend fun logout() {
        // Background work is cancelled before the selection and mode are reset and the store is
        // cleared. Unlike setCurrentSelectSystemId, this does not write the cleared selection to
        // Config.
        cancelOperations()
        currentSelectedSystem.value = null
        mutableModeFlow.value = OriginMode.LOCAL
        local.clear()
        SystemModelNetworkHelper.invalidateCache()
    }

    // region lookup
    suspend fun lookupAndSaveComponents(system: SystemModel) {
        AppInfoLogger.logPairing("Lookup", "Starting...")
        val components = try {
            // Runs the lookup directly. It takes no lock in systemUpdateMap and, unlike
            // lookupSystemFlow, does not check whether the cached components are still fresh.
            lookupComponents(system)
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Lookup", "Failed: ${e.localizedMessage}")
            throw e
        }

        // A component that matches none of the five checks is dropped. One that matches several
        // checks is put in each matching list.
        val circuits = components.filter { it.isCircuit() }
        val boilers = components.filter { it.isBoiler() }
        val buffers = components.filter { it.isBuffer() }
        val solars = components.filter { it.isSolar() }
        val hotWaters = components.filter { it.isHotWater() }

        AppInfoLogger.logPairing(
            "Lookup",
            "Success (circuits: ${circuits.size}, boilers: ${boilers.size}, buffers: ${buffers.size}, " +
                "solars: ${solars.size}, hotWater: ${hotWaters.size})"
        )

        logEvent(
            "lookup",
            system,
            " - circuits: ${circuits.size}, boilers: ${boilers.size}, buffers: ${buffers.size}, hotWater: ${hotWaters.size}, solars: ${solars.size}"
        )

        // Each group goes to its repository in the order circuits, boilers, buffers, solars, hot
        // water.
        circuitRepo.setAndSaveComponents(system, circuits)
        boilerRepo.setAndSaveComponents(system, boilers)
        bufferRepo.setAndSaveComponents(system, buffers)
        solarRepo.setAndSaveComponents(system, solars)
        hotWaterRepo.setAndSaveComponents(system, hotWaters)
    }

    suspend fun lookupComponents(
        system: SystemModel,
        currentOriginMode: OriginMode = OriginMode.LOCAL
    ): List<SystemComponent> {
        try {
            // On success the stored status is set to 200.
            val result = remote.lookup(system, currentOriginMode)
            local.update(
                SystemStatusUpdate(system.id, 200)
            )
            return result
        } catch (error: Exception) {
            // asApiException can return null, so both checks use safe calls. A null result stores
            // nothing.
            val apiException = error.asApiException()

            Timber.tag("system_lookup").d("Lookup failed with ${error.message}")

            // On a 502 or a network failure, persist the failed status for the system
            if (apiException?.code() == 502 || apiException?.kind == RetrofitException.Kind.NETWORK) {
                Timber.tag("system_lookup").d("Lookup failed with 502, save system status")
                local.update(
                    SystemDirectConnectionDisableUpdate(system.id, false, 502)
                )
            }
            throw error
        }
    }

    suspend fun lookupSystem(
        systemId: String,
        force: Boolean
    ): Boolean? {
        // Returns null when the id is not stored locally.
        val system = local.getSystemOnce(systemId) ?: return null
        // Gives the first value of the flow if it is a Boolean, and null otherwise, for example
        // when the system is locked and the flow emits only null. Taking the first value also ends
        // collection, which runs onCompletion.
        return lookupSystemFlow(system, force).firstOrNull() as? Boolean
    }

    // runs the lookup flow of the given system in the update scope
    internal fun lookupSystem(system: SystemModel, force: Boolean = false) {
        // Returns at once, and the result of the lookup is dropped.
        lookupSystemFlow(system, force).launchIn(systemUpdateScope)
    }

    /**
     * Builds a Flow that looks up (or refreshes) a system's components (circuits, boilers, buffers,
     * solars, hot water).
     *
     * Flow stages:
     * 1. Avoid double lookups by locking [systemUpdateMap]
     * 2. Check local database for existing children count
     * 3. Look up the system components, unless the cached ones are still valid
     * 4. Store the looked up components and reload them
     *
     * @param system the system whose components need to be looked up
     * @param force skips freshness check and always looks up the components
     *
     * @return cold [Flow] of the lookup
     */
    fun lookupSystemFlow(system: SystemModel, force: Boolean): Flow<Any?> {
        // Check lock
        if (systemUpdateMap.contains(system.id)) {
            logEvent(" stop", system, " - system already updating")
            return flowOf(null)
        }
        // The lock is taken when the flow is built, not when it is collected, and is released
        // once the returned flow finishes.
        systemUpdateMap.add(system.id)

        // Monitoring job of the system's last update time, shared by the stages below
        val monitoringJob = Ref.ObjectRef<Job?>()

        // Build the lookup Flow
        val flow = flow<List<SystemComponent>?> {
            // Cached count
            val cachedBoilerCount: Int = boilerRepo.getForSystem(system.id).count()
            // Each repository's stored components are counted, and the counts decide below whether
            // a lookup is needed.
            val cachedCircuitCount: Int = circuitRepo.getForSystem(system.id).count()
            val cachedBufferCount: Int = bufferRepo.getForSystem(system.id).count()
            val cachedSolarCount: Int = solarRepo.getForSystem(system.id).count()
            val cachedHotWaterCount: Int = hotWaterRepo.getForSystem(system.id).count()
            logEvent(
                " check",
                system,
                " - circuits: $cachedCircuitCount, " +
                        "boilers: $cachedBoilerCount, " +
                        "buffers: $cachedBufferCount, " +
                        "solars: $cachedSolarCount, " +
                        "hotWater: $cachedHotWaterCount"
            )

            // Skip lookup if cache is still valid (unless forced)
            if (!system.shouldUpdate() && (cachedBoilerCount != 0 || cachedCircuitCount != 0 || cachedBufferCount != 0 || cachedSolarCount != 0 ) && !force) {
                // Null tells the later stages that no lookup was made. A skip needs shouldUpdate
                // to be false, no force, and at least one stored boiler, circuit, buffer or solar.
                // For example, 0 of each with shouldUpdate false still triggers a lookup.
                emit(null)
                return@flow
            }

            // Lookup components
            val fetchedComponents: List<SystemComponent> = lookupComponents(system)
            logEvent(
                "lookup",
                system,
                " - circuits: ${fetchedComponents.count { it.isCircuit() }}, " +
                        "boilers: ${fetchedComponents.count { it.isBoiler() }}, " +
                        "buffers: ${fetchedComponents.count { it.isBuffer() }}, " +
                        "solars: ${fetchedComponents.count { it.isSolar() }}, " +
                        "hotWater: ${fetchedComponents.count { it.isHotWater() }}"
            )

            // If lookupComponents throws, this emit is skipped and the error goes to the catch
            // stage. By then lookupComponents has already stored the 502 status where it applies.
            emit(fetchedComponents)
        }

        // The stages run in this order: monitoring starts when collection starts, each emitted
        // list is handled by the transform (a newer list cancels the handling of the previous
        // one), errors go to the handler, and onCompletion runs last.
        return flow
            .onStart { LookupSystemFlowStartMonitoring(monitoringJob, this@SystemRepository, system)(this) }
            // Stores and reloads the looked up components; no lookup finishes with true
            .transformLatest { LookupSystemFlowFlatMapLatest(this@SystemRepository, system, monitoringJob, force)(this, it) }
            .catch { LookupSystemFlowErrorHandler(monitoringJob, this@SystemRepository, system)(this, it) }
            // Cancellation or error cleanup
            .onCompletion {
                // The id was added when the flow was built, so a flow from lookupSystemFlow has to
                // be collected. Otherwise its id stays in systemUpdateMap until cancelOperations
                // clears the list.
                systemUpdateMap.remove(system.id)
                logEvent("close", system, it?.message ?: "")
            }
    }
    // endregion

    // region refresh
    fun refreshAllSystemsAsync() {
        // Launches the refresh in systemUpdateScope and returns at once.
        systemUpdateScope.launch {
            refreshAllSystems()
        }
    }

    suspend fun refreshAllSystems() {
        // if we already have a system and it's a direct connection we only need to refresh the current system
        val currentSystemId = currentSelectedSystem.value
        val currentSystem = if (currentSystemId != null) local.getSystemOnce(currentSystemId) else null
        // A selected system that uses a direct connection is the only one force reloaded, and
        // other running work continues. In every other case, including no selection, all work is
        // cancelled and the system list is loaded from the remote.
        if (currentSystem?.usesDirectConnection == true) {
            reloadSystem(currentSystem, true)
        } else {
            // load all

            // cancel all pending operations
            cancelOperations()

            // FORCE asks getDataOnce for the remote data. The result replaces the stored systems
            // through recreateAll, and a null result leaves the store unchanged.
            val systemRefresh = getDataOnce(
                remote = { remote.getAll() },
                localUpdate = { if (it != null) local.recreateAll(it) },
                remotePreference = RemotePreference.FORCE
            )
            // On an error the stored systems are emitted instead, so the reload step below still
            // runs after a failed remote call.
            RefreshAllSystemsMap(systemRefresh, this)
                .catch { error ->
                    loge("Error loading systems: ${error.message}")
                    // fall back to the locally stored systems
                    emit(local.getAll().firstOrNull() ?: emptyList<SystemModel>())
                }
                .onEach {
                    // After each emission, the current mode's local list is read again. The
                    // selected system, or else the first one, is force reloaded. With no systems,
                    // nothing is reloaded.
                    val realData = getAllSystemsForCurrentModeLocally().firstOrNull()
                    val system = realData?.firstOrNull { it.id == getCurrentSelectSystemId().value }
                        ?: realData?.firstOrNull()
                    system?.let { reloadSystem(it, true) }
                }
                .launchIn(systemUpdateScope)
        }
    }

    @Throws
    suspend fun refreshSystemsOnly() {
        // Skipped in REMOTE mode and in support mode. Unlike refreshAllSystems, it reloads no
        // system, and errors reach the caller.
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
            throw e
        }
    }

    // this will reload a single system
    fun reloadSystem(systemModel: SystemModel, forceReload: Boolean) {
        // prevent multiple updates
        if (systemUpdateMap.contains(systemModel.id)) {
            // Returns quietly while the system is locked. Otherwise the reload below uses the key
            // update_<id>, so with forceReload false a second reload of the same id within 30 000
            // ms is skipped.
            logEvent(" stop", systemModel, " - system already updating")
            return
        }

        // The model in hand stands as the local value, so a reload within the cache time is
        // skipped; when we have a force, we do a zero cache, where the data is always reloaded.
        getDataOnce<Any>(
            local = flowOf(systemModel),
            remote = { ReloadSystemAction(systemModel, this, forceReload)() },
            remotePreference = RemotePreference.CACHE(
                "update_${systemModel.id}",
                if (forceReload) 0L else 30000L
            )
        ).catch { ReloadSystemErrorHandler(systemModel)(this, it) }
            .launchIn(systemUpdateScope)
    }

    fun startRefreshJob() {
        // The two launches are separate, so a failing activation pass does not cancel the refresh
        // loop. Calling this again schedules a new round, and
        // schedulePartialRefreshJobForCurrentSystems cancels the previous job.
        systemUpdateScope.launch {
            schedulePartialRefreshJobForCurrentSystems()
        }
        systemUpdateScope.launch {
            activatePendingSystemsSilently()
        }
    }

    fun updateFirmwareVersionIfNeeded(systemModel: SystemModel) {
        // The device info is stored as the system's firmware version; the empty collector exists
        // only to start the flow.
        val deviceInfo = getDataOnce(
            remote = { FirmwareVersionFetcher(systemModel, this)() },
            localUpdate = { info -> if (info != null) local.update(SystemFirmwareUpdate(systemModel.id, info.version)) },
            remotePreference = RemotePreference.FORCE
        )
        // Errors are only logged, and the stored firmware version stays as it was.
        FirmwareVersionMapFlow(deviceInfo)
            .catch { loge("Error updating firmware version of ${systemModel.id}: ${it.message}") }
            .launchIn(systemUpdateScope)
    }
    // endregion

    // region updates
    fun updateOriginMode(originMode: OriginMode) {
        // update with a fixed value simply sets the mode. Setting the same mode again emits
        // nothing new, because a StateFlow skips equal values.
        mutableModeFlow.update {
            originMode
        }
    }

    suspend fun updateSystem(system: SystemModel) {
        // Writes the whole model. The two overloads below pass their update objects to the local
        // store instead.
        local.createOrUpdate(system)
    }

    suspend fun updateSystem(data: SystemDirectConnectionDisableUpdate) {
        local.update(data)
    }

    suspend fun updateSystem(data: SystemDirectConnectionEnableUpdate) {
        local.update(data)
    }

    /**
     * Stores the support user's edits of the system (address, credentials, url) and drops the
     * cached network clients, so the next request uses the new credentials.
     */
    suspend fun updateForSupportUser(system: SystemModel) {
        local.createOrUpdate(system)
        SystemModelNetworkHelper.invalidateCache()
    }
    // endregion
}
