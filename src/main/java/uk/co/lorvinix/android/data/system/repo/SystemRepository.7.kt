package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel

class SystemRepository(
    private val circuitRepo: CircuitRepository,
    private val boilerRepo: BoilerRepository,
    private val bufferRepo: BufferRepository,
    private val solarRepo: SolarRepository,
    private val hotWaterRepo: HotWaterRepository,
) : BaseRepository() {
    // IDs of systems currently being updated, to avoid duplicate lookups
    private val systemUpdateMap = mutableListOf<String>()

    /**
     * Builds a Flow that looks up (or refreshes) a system's components (circuits, boilers, buffers,
     * solars, hot water).
     *
     * Flow stages:
     * 1. Avoid double lookups by locking [systemUpdateMap]
     * 2. Check local database for existing children count
     * 3. Look up the system components, unless the cached ones are still valid
     * 4. Emit the looked up components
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
            // A second call for a locked id emits a single null and completes without touching the
            // lock.
            return flowOf(null)
        }
        // The lock is taken when the flow is built, not when it is collected, and is released only
        // in onCompletion, so it is held until the returned flow finishes.
        systemUpdateMap.add(system.id)

        // Reference for cancellation
        var job: Job? = null

        // Build the lookup Flow
        val flow = flow {
            // Cached count
            val cachedBoilerCount: Int = boilerRepo.getForSystem(system.id).count()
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
                // Downstream this null becomes an empty flow, so collectors get nothing, but
                // completion still runs and releases the lock.
                emit(null)
                return@flow
            }

            // Lookup components
            val fetchedComponents: List<SystemComponent> = lookupComponents(system)
            // Each component is counted under every predicate it matches, e.g. 3 circuits and 1
            // boiler log as circuits: 3, boilers: 1.
            val fetchedCircuitCount: Int = fetchedComponents.filter { it.isCircuit() }.size
            val fetchedBoilerCount: Int = fetchedComponents.filter { it.isBoiler() }.size
            val fetchedBufferCount: Int = fetchedComponents.filter { it.isBuffer() }.size
            val fetchedSolarCount: Int = fetchedComponents.filter { it.isSolar() }.size
            val fetchedHotWaterCount: Int = fetchedComponents.filter { it.isHotWater() }.size
            logEvent(
                "lookup",
                system,
                " - circuits: $fetchedCircuitCount, " +
                        "boilers: $fetchedBoilerCount, " +
                        "buffers: $fetchedBufferCount, " +
                        "solars: $fetchedSolarCount, " +
                        "hotWater: $fetchedHotWaterCount"
            )

            emit(fetchedComponents)
        }

        // Flat map emissions
        val etsFlow = flow
            .flatMapLatest {
                // Keeps the Job of the current flatMapLatest collection so onCompletion can cancel
                // it.
                job = currentCoroutineContext()[Job]
                when(it){
                    is List<*> -> {
                        // The List<*> check cannot see the element type, so elements that are not
                        // SystemComponent are dropped here.
                        val kids = it.filterIsInstance<SystemComponent>()

                        flowOf(kids)
                    }
                    // No lookup
                    else -> emptyFlow()
                }
            }
            // Cancellation or error cleanup
            .onCompletion {
                job?.cancel()
                // Runs on normal completion, error and cancellation alike, so the id is always
                // unlocked once collection ends.
                systemUpdateMap.remove(system.id)
                logEvent("close", system, it?.message ?: "")
            }

        // Return flow
        return etsFlow
    }
}
