package uk.co.lorvinix.android.data.system.repo

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.levels.repo.LevelsRemoteDataSource
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.net.ConnectionStatusProvider
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger

class SystemRepository(
    context: Context,
    private val demoApi: DemoApi,
    private val local: SystemLocalDataSource,
    private val remote: SystemRemoteDataSource,
    private val levelsRemote: LevelsRemoteDataSource,
    private val circuitRepo: CircuitRepository,
    private val boilerRepo: BoilerRepository,
    private val bufferRepo: BufferRepository,
    private val solarRepo: SolarRepository,
    private val hotWaterRepo: HotWaterRepository,
    private val connectionStatus: ConnectionStatusProvider,
) : BaseRepository(context) {
    private var refreshJob: Job? = null
    /**
     * Starts from the selection saved in Config when the repository is built.
     */
    private val currentSelectedSystem = MutableStateFlow(Config.currentSelectedSystemId)

    /**
     * SupervisorJob keeps one failed update from cancelling the other jobs in this scope.
     */
    private val systemUpdateScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val systemUpdateMap = mutableListOf<String>()

    /**
     * Ten minutes, which is 600,000 ms.
     */
    private val systemRefreshDelay = Duration.ofMinutes(10).toMillis()

    private val mutableModeFlow = MutableStateFlow(OriginMode.LOCAL)
    val modeFlow: StateFlow<OriginMode> = mutableModeFlow.asStateFlow()

    init {
        startRefreshJob()
    }

    private suspend fun configureCertificate(
        api: DigestGenericApi,
        retry: Int = 0
    ) {
        try {
            AppInfoLogger.logPairing("VPN", "Configuring certificate...")

            api.vpnConfigure()

            AppInfoLogger.logPairing("VPN", "Certificate configured")
            // Pauses two seconds after a successful configure before the caller continues.
            delay(2 * 1000L)
        } catch (e: Exception) {
            AppInfoLogger.logPairing("VPN", "Failed to configure certificate")

            // Up to three attempts in all (retry 0, 1, 2), one second apart; after the third
            // failure the error is dropped and the caller carries on.
            if (retry < 2) {
                delay(1000L)
                configureCertificate(api, retry + 1)
            }
        }
    }

    private suspend fun getRemoteSystemOrigin(remoteSystemId: String): SystemOrigin {
        // Reads only the first emission of the local list; with no emission or no systems, the
        // origin is REMOTE.
        val localSystems = local.getAll().firstOrNull() ?: emptyList()

        for (system in localSystems) {
            if (system.id == remoteSystemId) {
                return SystemOrigin.LOCAL_AND_REMOTE
            }
        }

        return SystemOrigin.REMOTE
    }

    // Stores the system's last update time once every component reports it has loaded.
    private fun getSystemUpdateTimeMonitoringFlow(system: SystemModel): Flow<Boolean> {
        // Each source is filtered to true only, so combine waits until all five have reported true
        // at least once, and the result is then always true.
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
                val time = LocalDateTime.now()

                logEvent(" state", system, " - set system last update time: $time")

                // Updates the in-memory model as well as the stored row, so holders of this object
                // see the new time without reloading.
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

    private fun logEvent(
        event: String,
        system: SystemModel,
        extra: String = "",
        level: Int = Log.VERBOSE
    ) {
        Timber.tag("component_update-system")
            .log(level, event + ":\t" + system.name + " @ " + system.id + extra)
    }

}
