/*
 * Keeps the locally stored heating systems and their components (circuits, boilers, buffers, solar
 * units and hot water) in step, and reads them back as one assembled SystemModel. Writes and
 * status updates go straight to SystemDao, activation records go to SystemActivationDao, and
 * component rows are touched only when a whole system or every system is cleared. Reads come in
 * two forms: getFull joins six reactive sources through combine, and getFullSystemOnce loads the
 * same data once. Both attach the components to the system object in place, then link boilers to
 * e-heaters and buffers to boilers.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.boiler.repo.BoilerDao
import uk.co.lorvinix.android.data.buffer.repo.BufferDao
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao
import uk.co.lorvinix.android.data.solar.repo.SolarDao
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemListModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate
import uk.co.lorvinix.android.utils.extensions.combine

class SystemLocalDataSource(
    private val dao: SystemDao,
    private val activationDao: SystemActivationDao,
    private val circuitDao: CircuitDao,
    private val boilerDao: BoilerDao,
    private val bufferDao: BufferDao,
    private val solarDao: SolarDao,
    private val hotWaterDao: HotWaterDao,
) {

    /**
     * Wipes the systems, the activations and every component table; the per-system clear further
     * down leaves activation records in place.
     */
    suspend fun clear() {
        dao.clear()
        activationDao.clear()
        clearComponents()
    }

    /**
     * Any exception from the delete is caught and dropped, so the caller cannot tell whether the
     * activation existed or was removed.
     */
    suspend fun clearActivation(id: String) {
        try {
            activationDao.clear(id)
        } catch (_: Exception) {
        }
    }

    /**
     * Deletes component rows for all systems, not just one, so it is only consistent together with
     * clearing the systems themselves.
     */
    suspend fun clearComponents() {
        circuitDao.clear()
        boilerDao.clear()
        bufferDao.clear()
        solarDao.clear()
        hotWaterDao.clear()
    }

    suspend fun createActivation(activation: SystemActivation) {
        activationDao.create(activation)
    }

    suspend fun createOrUpdate(system: SystemModel, full: Boolean = false) {
        dao.createSafely(system, full)
    }

    /**
     * The system with id SystemModel.tempUltegraCodeSystemId is removed before any mode filter.
     * LOCAL drops REMOTE-origin and pending systems, PENDING keeps only pendingActivation == true,
     * REMOTE drops LOCAL-origin systems, and any other mode returns the list unfiltered.
     */
    fun getAll(originMode: OriginMode = OriginMode.LOCAL): Flow<List<SystemModel>> {
        val list = dao.getAll().map { it.filter { system -> system.id != SystemModel.tempUltegraCodeSystemId } }
        return when (originMode) {
            OriginMode.LOCAL -> list.map {
                it.filter { system ->
                    system.origin != SystemOrigin.REMOTE && system.pendingActivation != true
                }
            }

            OriginMode.PENDING -> list.map { it.filter { system -> system.pendingActivation == true } }
            OriginMode.REMOTE -> list.map { it.filter { system -> system.origin != SystemOrigin.LOCAL } }
            else -> list
        }
    }

    fun getFull(systemId: String): Flow<SystemModel> {
        // filterNotNull means the result emits nothing while the system row is missing, instead of
        // emitting null.
        val system = dao.get(systemId).filterNotNull()
        val systemCircuits = circuitDao.getForSystem(systemId)
        val systemBoilers = boilerDao.getForSystem(systemId)
        val systemBuffers = bufferDao.getForSystem(systemId)
        val systemSolars = solarDao.getForSystem(systemId)
        val systemHotWater = hotWaterDao.getForSystem(systemId)

        return combine(
            system,
            systemCircuits,
            systemBoilers,
            systemBuffers,
            systemSolars,
            systemHotWater,
        ) { system, circuits, boilers, buffers, solar, hotWater ->
            system.apply {
                this.circuits = circuits
                // Boilers with a card take the flow temperature of the e-heater on the same node
                boilers.filter { it.hasCard }.forEach {
                    // Only the first e-heater on the node counts; a carded boiler with no match
                    // keeps its old eHeaterTemperature. Example: carded A on node 3 and e-heater B
                    // on node 3 with temperatureFlow 55 gives A an eHeaterTemperature of 55.
                    val eHeater = boilers.firstOrNull { b -> b.isEHeater && b.nodeId == it.nodeId }
                    if (eHeater != null) {
                        it.eHeaterTemperature = eHeater.temperatureFlow
                    }
                }
                this.boilers = boilers
                this.buffers = buffers
                // Every buffer gets the same boiler list reference, including the boilers just
                // updated above.
                this.buffers?.forEach { b -> b.boilers = this.boilers }
                this.solars = solar
                this.hotWater = hotWater
            }
        }
    }

    /**
     * Returns null at once if the system row is absent, so no component queries run; the
     * components are then read one after another, not as a single snapshot.
     */
    suspend fun getFullSystemOnce(systemId: String): SystemModel? {
        val system = getSystemOnce(systemId) ?: return null
        val systemCircuits = circuitDao.getForSystemOnce(systemId)
        val systemBoilers = boilerDao.getForSystemOnce(systemId)
        val systemBuffers = bufferDao.getForSystemOnce(systemId)
        val systemSolars = solarDao.getForSystemOnce(systemId)
        val systemHotWater = hotWaterDao.getForSystemOnce(systemId)

        system.apply {
            this.circuits = systemCircuits
            this.boilers = systemBoilers
            // Boilers with a card take the flow temperature of the e-heater on the same node
            this.boilers?.let { all ->
                all.filter { it.hasCard }.forEach {
                    val eHeater = all.firstOrNull { b -> b.isEHeater && b.nodeId == it.nodeId }
                    if (eHeater != null) {
                        it.eHeaterTemperature = eHeater.temperatureFlow
                    }
                }
            }
            this.buffers = systemBuffers
            this.buffers?.forEach { b -> b.boilers = this.boilers }
            this.solars = systemSolars
            this.hotWater = systemHotWater
        }

        return system
    }

    fun getOnlySystem(systemId: String): Flow<SystemModel> {
        return dao.get(systemId).filterNotNull()
    }

    /**
     * Unlike getOnlySystem, this emits null when the row is absent, so callers can observe a
     * deletion.
     */
    fun getOnlySystemMaybe(systemId: String): Flow<SystemModel?> {
        return dao.get(systemId)
    }

    suspend fun getPendingActivations(): List<SystemActivation> {
        return activationDao.getAll()
    }

    suspend fun getSystemOnce(systemId: String): SystemModel? {
        return dao.getOnce(systemId)
    }

    suspend fun queryAndClearRemoteSystems(): Boolean {
        return dao.queryAndClearRemoteSystems()
    }

    suspend fun recreateAll(systems: List<SystemListModel>) {
        dao.recreateAll(systems)
    }

    suspend fun update(data: SystemDirectConnectionDisableUpdate) {
        return dao.update(data)
    }

    suspend fun createOrUpdate(data: SystemDetailModel) {
        return dao.createOrUpdate(data)
    }

    suspend fun update(data: SystemDirectConnectionEnableUpdate) {
        return dao.update(data)
    }

    suspend fun update(data: SystemFirmwareUpdate) {
        return dao.update(data)
    }

    suspend fun update(data: SystemStatusUpdate) {
        return dao.update(data)
    }

    suspend fun update(data: SystemUpdateCheckTimeUpdate) {
        return dao.update(data)
    }

    suspend fun update(data: SystemLastUpdateTimeUpdate) {
        return dao.update(data)
    }

    /**
     * Removes one system's row and its component rows but keeps any SystemActivation stored for
     * that id; use clearActivation for that.
     */
    suspend fun clear(systemId: String) {
        dao.clear(systemId)
        circuitDao.deleteForSystem(systemId)
        boilerDao.deleteForSystem(systemId)
        bufferDao.deleteForSystem(systemId)
        solarDao.deleteForSystem(systemId)
        hotWaterDao.deleteForSystem(systemId)
    }
}
