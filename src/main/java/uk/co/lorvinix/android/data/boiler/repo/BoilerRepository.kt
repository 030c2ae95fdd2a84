/*
 * Serves cached boilers from the dao as flows and sends operating-mode, ignition, holiday,
 * lock-time and temperature writes through the write and read helpers of
 * SystemComponentRepository. Most mode changes follow one pattern: write the oid, turn the answer
 * into a Boolean, store the new value in the local boiler row when the answer holds no error, then
 * pass the result through mapFlowStart and readDelayedOid or readDelayedOids so the changed oids
 * are read from the system afterwards. The private updateOid extension applies a written value to
 * the cached row in the same way a read-back would.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionOption
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.system.component.SystemComponentRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.formattedForApiWrite

/**
 * Repository for boilers backed by BoilerDao; the dao is also passed to the base class, with null
 * as its second constructor argument.
 */
class BoilerRepository(
    internal val dao: BoilerDao,
    remoteDataSource: SystemComponentRemoteDataSource,
    demoSystemsRepository: DemoSystemsRepository,
) : SystemComponentRepository<Boiler>(
    dao, null, remoteDataSource, demoSystemsRepository
) {

    /**
     * Looks the boiler up by its row id rather than by system and node.
     */
    override fun getComponent(id: Int): Flow<Boiler?> = dao.get(id)

    // region Getters

    fun get(systemId: String, nodeId: Int, functionId: Int): Flow<Boiler?> {
        return dao.getByFunctionId(systemId, nodeId, functionId)
    }

    fun get(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Boiler?> {
        return dao.getByFunctionType(systemId, nodeId, functionType)
    }

    /**
     * distinctUntilChanged drops repeated equal emissions, so observers are not woken when the row
     * is rewritten with the same content.
     */
    fun getAtNode(systemId: String, nodeId: Int): Flow<Boiler?> {
        return dao.getForNodeId(systemId, nodeId).distinctUntilChanged()
    }

    fun getAtIndex(systemId: String, index: Int): Flow<Boiler?> {
        // The boiler is looked up at node index + 60; index 0 gives node 60 and index 2 gives node
        // 62. When no boiler is stored at that node, flatMapLatest switches to the system's boiler
        // list and takes the entry at the same index, or null if the list is shorter. When a
        // boiler later appears at the node, the fallback flow is cancelled.
        val nodeId = index + 60 // boiler node ids are offset by 60
        return dao.getForNodeId(systemId, nodeId)
            .distinctUntilChanged()
            .flatMapLatest { boiler ->
                boiler?.let { flowOf(it) } ?: dao.getForSystem(systemId).map { it.getOrNull(index) }
            }
            .distinctUntilChanged()
    }

    fun getAll(): Flow<List<Boiler>> {
        return dao.getAll()
    }

    fun streamForSystem(id: String): Flow<List<Boiler>> {
        return dao.getForSystem(id)
    }

    suspend fun getFirst(systemId: String, programType: ProgramType): Boiler? {
        // Suspends until the dao flow emits, then returns only that first value.
        return dao.getForProgramType(systemId, programType).first()
    }

    suspend fun getForSystem(id: String): List<Boiler> {
        return dao.getForSystemOnce(id)
    }

    suspend fun getCountForSystem(id: String): Int {
        // The dao method name is used as it stands.
        return dao.geCountForSystem(id)
    }

    // endregion Getters

    // region Boiler Actions


    fun changeAeroWinDeluxeOperationMode(
        system: SystemModel,
        boiler: Boiler,
        operatingMode: AeroWinDeluxeOperatingMode,
    ): Flow<Payload<Boolean>> {
        val oid = Oids.operatingModeAeroWinDeluxe
        // A write counts as successful when its payload value is not a Throwable. The cache update
        // then runs inside map, before the Boolean is emitted.
        return writeValue(system, boiler, oid, operatingMode.key).map { payload ->
            val success = payload.toSuccessOrNull() != null
            if (success) {
                dao.updateOid(
                    system = system,
                    componentId = boiler.id,
                    oid = Oids.operatingModeAeroWinDeluxe,
                    value = operatingMode.key.toFloat(),
                )
            }
            success
        }.mapFlowStart().readDelayedOids(system, boiler, listOf(oid), 500L)
    }


    fun changeAeroWinEvoOperationMode(
        system: SystemModel,
        boiler: Boiler,
        operatingMode: AeroWinEvoOperatingMode,
    ): Flow<Payload<Boolean>> {
        // The holiday check uses the boiler passed in, so it reflects the mode before this write.
        val isHoliday = boiler.operatingModeAeroWinEvo == AeroWinEvoOperatingMode.holiday
        val oid = Oids.operatingModeAeroWinEvo
        return writeValue(system, boiler, oid, operatingMode.key).map { payload ->
            val success = payload.toSuccessOrNull() != null
            if (success) {
                dao.updateOid(
                    system = system,
                    componentId = boiler.id,
                    oid = Oids.operatingModeAeroWinEvo,
                    value = operatingMode.key.toFloat(),
                )
                // leaving holiday mode also clears the cached holiday date
                if (isHoliday && operatingMode != AeroWinEvoOperatingMode.holiday) {
                    dao.updateOid(
                        system = system,
                        componentId = boiler.id,
                        oid = Oids.dateHoliday,
                        value = 0f,
                    )
                }
            }
            success
        }.mapFlowStart().readDelayedOids(system, boiler, listOf(oid), 500L)
    }

    fun changeHybridOperationMode(
        system: SystemModel,
        boiler: Boiler,
        hybridOperationMode: HybridOperationMode,
    ): Flow<Payload<Boolean>> {
        // A boiler that is not hybrid gets a single error payload, and nothing is written.
        if (!boiler.isHybrid) return flowOf(Payload.Error<Boolean>(Throwable("Boiler is not hybrid")))
        // After the write, both operatingModeHybrid and the written operationModeHybrid oid are
        // read back with a 500 ms delay.
        val oid = Oids.operationModeHybrid
        return writeValue(system, boiler, oid, hybridOperationMode.key).map { payload ->
            val success = payload.toSuccessOrNull() != null
            if (success) {
                dao.updateOid(
                    system = system,
                    componentId = boiler.id,
                    oid = Oids.operationModeHybrid,
                    value = hybridOperationMode.key.toFloat(),
                )
            }
            success
        }.mapFlowStart().readDelayedOids(system, boiler, listOf(Oids.operatingModeHybrid, oid), 500L)
    }

    fun changeEnergyPilotOperatingMode(
        system: SystemModel,
        boiler: Boiler,
        operatingMode: EnergyPilotOperatingMode,
    ): Flow<Payload<Boolean>> {
        // Only the single written oid is read back here, through readDelayedOid.
        val oid = Oids.energyPilotOperatingMode
        return writeValue(system, boiler, oid, operatingMode.key).map { payload ->
            val success = payload.toSuccessOrNull() != null
            if (success) {
                dao.updateOid(
                    system = system,
                    componentId = boiler.id,
                    oid = Oids.energyPilotOperatingMode,
                    value = operatingMode.key.toFloat(),
                )
            }
            success
        }.mapFlowStart().readDelayedOid(system, boiler, oid, 500L)
    }

    fun changeIgnitionOption(
        system: SystemModel,
        boiler: Boiler,
        value: LogWinIgnitionOption,
    ): Flow<OidPayloadModel> {
        // Returns the raw write payload. It makes no cache update and no read-back, so callers
        // decide how to interpret and follow up.
        return writeValue(system, boiler, Oids.ignitionOption, value.key)
    }

    /**
     * Ignites the boiler immediately.
     *
     * LogWin boilers of the 2025 generation get the ignite-immediately option,
     * other boilers go through [boilerIgnite] with now set to true.
     */
    fun igniteBoilerNow(
        system: SystemModel,
        boiler: Boiler,
    ): Flow<Payload<Boolean>> {

        // 2025 LogWin boilers are judged by the ignition-option write and read back ignitionMode.
        // Other boilers read back operatingPhase instead.
        return when {
            boiler.isLogWin2025 -> {
                changeIgnitionOption(system, boiler, LogWinIgnitionOption.igniteImmediately).map {
                    it.toSuccessOrNull() != null
                }.mapFlowStart().readDelayedOid(system, boiler, Oids.ignitionMode)
            }

            else -> {
                boilerIgnite(system, now = true).map {
                    // Every emission of the ignite flow becomes true, whatever payload it carries.
                    true
                }.mapFlowStart().readDelayedOid(system, boiler, Oids.operatingPhase)
            }

        }

    }

    /**
     * Enables automatic ignition of the boiler.
     *
     * If the selected product supports LogWin and is of the 2025 generation, then
     * we set the ignition option to automatic. Else for older generations we call
     * [boilerIgnite] with now set to false.
     */
    fun igniteBoilerAutomatically(
        system: SystemModel,
        boiler: Boiler,
    ): Flow<Payload<Boolean>> {

        return when {
            boiler.isLogWin2025 -> {
                changeIgnitionOption(system, boiler, LogWinIgnitionOption.automatic).map {
                    it.toSuccessOrNull() != null
                }.mapFlowStart().readDelayedOid(system, boiler, Oids.ignitionMode)
            }

            else -> {
                // This mirrors igniteBoilerNow, but passes now = false, and the LogWin branch
                // selects the automatic option.
                boilerIgnite(system, now = false).map {
                    true
                }.mapFlowStart().readDelayedOid(system, boiler, Oids.operatingPhase)
            }

        }

    }

    private fun boilerIgnite(
        system: SystemModel,
        now: Boolean,
    ): Flow<OidPayloadModel> = flow {

        // The three-argument boilerIgnite overload receives this flow's collector, so whatever it
        // emits becomes the output of this flow.
        boilerIgnite(this, now, system)

    }

    fun startCauterization(
        system: SystemModel,
        boiler: Boiler,
    ): Flow<Payload<Boolean>> {

        // Writes "6" to operatingModeTarget. No cached value is updated, and only operatingPhase
        // is read back.
        return writeValue(system, boiler, Oids.operatingModeTarget, "6").map {
            it.toSuccessOrNull() != null
        }.mapFlowStart().readDelayedOid(system, boiler, Oids.operatingPhase)

    }

    /**
     * Unlike the mode changes, no delayed read-back follows this write.
     */
    fun setAeroWinEvoHoliday(
        system: SystemModel,
        boiler: Boiler,
        date: LocalDate,
    ): Flow<Payload<Boolean>> {

        // Success means the write answered without an error. The holiday date is not written to
        // the cache here.
        return writeValue(system, boiler, Oids.dateHoliday, date.formattedForApiWrite()).map { payload ->
            payload.toSuccessOrNull() != null
        }.mapFlowStart()

    }

    fun setBoilerLockTime(
        system: SystemModel,
        boiler: Boiler,
        time: ZonedDateTime,
    ): Flow<Payload<Boolean>> {

        // The four steps run in order inside runCatching. The first one that throws skips the rest
        // and leads to false. The default time and the ignition time get the same local time, and
        // the date comes from the zoned value's local date.
        val flow = flow {
            runCatching {
                writeValueOnce(system, boiler, Oids.ignitionDefaultTime, time.toLocalTime().formattedForApiWrite())
                writeValueOnce(system, boiler, Oids.ignitionTime, time.toLocalTime().formattedForApiWrite())
                writeValueOnce(system, boiler, Oids.ignitionDate, time.toLocalDate().formattedForApiWrite())
                // first() waits for the ignition-option answer, but its payload is not inspected,
                // so only a thrown exception turns the result false.
                changeIgnitionOption(system, boiler, LogWinIgnitionOption.lockUntil).first()
            }.onFailure {
                // The exception is printed, and then false is emitted instead of rethrowing, so
                // the flow still completes normally.
                it.printStackTrace()
                emit(false)
            }.onSuccess {
                emit(true)
            }
        }

        // The ignition mode and the three written time and date oids are read back. No delay
        // argument is passed, so readDelayedOids uses its default.
        return flow.mapFlowStart().readDelayedOids(
            system,
            boiler,
            listOf(
                Oids.ignitionMode,
                Oids.ignitionDefaultTime,
                Oids.ignitionTime,
                Oids.ignitionDate,
            ),
        )

    }

    fun reloadBoilerModeOids(
        system: SystemModel,
        boiler: Boiler,
    ): Flow<Payload<Boolean>> {

        // Rereads the boiler's special-mode oids from the system, converting the collection to a
        // list for readOids.
        return readOids(system, boiler, boiler.specialModeOids.toList())

    }

    fun writeManualTemperature(
        system: SystemModel,
        boiler: Boiler,
        value: Float,
    ): Flow<OidPayloadModel> {

        // The original payload is passed through unchanged. The float value is cached only when
        // the payload holds no error.
        return writeValue(
            system,
            boiler,
            Oids.temperatureTargetManualBoiler,
            value,
        ).map { payload ->
            if (payload.toSuccessOrNull() != null) {
                dao.updateOid(
                    system = system,
                    componentId = boiler.id,
                    oid = Oids.temperatureTargetManualBoiler,
                    value = value,
                )
            }
            payload
        }

    }

    // endregion Boiler Actions

    /**
     * Stores a value just written on the saved boiler, as the read-back of the oid would.
     */
    private suspend fun BoilerDao.updateOid(system: SystemModel, componentId: Int, oid: Oids, value: Float) {
        // Reloads the system's boilers and matches by id. If the boiler is not cached, the update
        // is skipped silently.
        val boiler = getForSystemOnce(system.id).firstOrNull { it.id == componentId } ?: return
        // Builds a payload holding only the oid key and value and applies it through setFromOid,
        // the same path a read result takes.
        boiler.setFromOid(system, OidPayloadModel(oid.key, null, null, value), null)
        // Saves the changed row, so dao flows observing this boiler emit the new value.
        createOrUpdate(boiler)
    }

}

/**
 * A write answer that carries an error (its value is the Throwable) counts as failed.
 */
private fun OidPayloadModel.toSuccessOrNull(): OidPayloadModel? = takeIf { value !is Throwable }
