package uk.co.lorvinix.android.data.system.repo

import e9.t
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.error.RetrofitException
import uk.co.lorvinix.android.utils.error.asApiException

class SystemRepository : BaseRepository() {
    private val local = SystemLocalDataSource()
    private val remote = SystemRemoteDataSource()

    private val circuitRepo = CircuitRepository()
    private val boilerRepo = BoilerRepository()
    private val bufferRepo = BufferRepository()
    private val solarRepo = SolarRepository()
    private val hotWaterRepo = HotWaterRepository()

    suspend fun lookupAndSaveComponents(system: SystemModel) {
        AppInfoLogger.logPairing("Lookup", "Starting...")
        val components = try {
            lookupComponents(system)
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Lookup", "Failed: ${e.localizedMessage}")
            // Rethrown so a failed lookup leaves every component repository untouched; nothing
            // below runs.
            throw e
        }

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

        // Each repository gets only its own filtered list, even when that list is empty. A
        // component matching none of the five checks is saved nowhere, and one matching several is
        // saved by each.
        circuitRepo.setAndSaveComponents(system, circuits)
        boilerRepo.setAndSaveComponents(system, boilers)
        bufferRepo.setAndSaveComponents(system, buffers)
        solarRepo.setAndSaveComponents(system, solars)
        hotWaterRepo.setAndSaveComponents(system, hotWaters)
    }

    suspend fun lookupComponents(
        system: SystemModel,
        currentOriginMode: OriginMode? = null
    ): List<SystemComponent> {
        try {
            val result = remote.lookup(system, currentOriginMode)
            // Status 200 is recorded only after the remote lookup returns, and before the result
            // is handed back.
            local.update(
                SystemStatusUpdate(system.id, 200)
            )
            return result
        } catch (error: Exception) {
            val apiException = error.asApiException()

            logger(
                LoggerTag.SystemLookup,
                "Lookup failed with ${error.message}"
            )

            // On a 502 or a network failure, persist the failed status for the system
            if (apiException?.code() == 502 || apiException?.kind == RetrofitException.Kind.NETWORK) {
                logger(
                    LoggerTag.SystemLookup,
                    "Lookup failed with 502, save system status"
                )
                // Network failures are recorded with code 502 too, so the stored status cannot
                // tell the two apart.
                local.update(
                    SystemDirectConnectionDisableUpdate(system.id, false, 502)
                )
            }
            // Rethrown after recording the status, so callers still see the original error.
            throw error
        }
    }

    suspend fun lookupSystem(
        systemId: String,
        force: Boolean
    ): Boolean? {
        // Null means the system is not stored locally, which callers can tell apart from a lookup
        // result.
        val system = local.getSystemOnce(systemId) ?: return null
        return lookupSystemFlow(system, force).t()
    }

}
