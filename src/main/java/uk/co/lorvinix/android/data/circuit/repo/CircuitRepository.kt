/*
 * Reads and writes heating-circuit settings on a remote controller and keeps a local database copy
 * in step. Most setters follow one pattern. The private writeValue turns the inherited OID write
 * into a Flow of Payload<Boolean>. A map or onEach step then copies the new value onto the passed
 * Circuit, and later steps re-read dependent OIDs such as targetTemperatureRoom or save through
 * the dao. The Circuit argument is mutated in place, so any holder of that instance sees the
 * change as soon as the write step reports success. Temperature and program changes go through
 * adjustAfterTempOrProgramChange, which runs the duration write, the optional holiday write, a
 * re-read and a save in a fixed order.
 */
package uk.co.lorvinix.android.data.circuit.repo

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.seconds
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWin
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentRepository
import uk.co.lorvinix.android.data.system.component.WriteObjectBody
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.formattedForApiWrite
import uk.co.lorvinix.android.utils.logw

/**
 * The dao is kept as an internal property so the circuit-specific methods below can query and save
 * through it directly. The other constructor arguments are only handed to the base class.
 */
class CircuitRepository(
    internal val dao: CircuitDao,
    moshi: Moshi,
    remoteDataSource: SystemComponentRemoteDataSource,
    demoSystemsRepository: DemoSystemsRepository
) : SystemComponentRepository<Circuit>(
    dao = dao,
    moshi = moshi,
    remoteDataSource = remoteDataSource,
    demoSystemsRepository = demoSystemsRepository
) {

    /**
     * A one-off lookup keyed by system, node and function ids, delegated unchanged to the dao.
     */
    suspend fun getFor(systemId: String, nodeId: Int, functionId: Int) =
        dao.getFor(systemId, nodeId, functionId)

    /**
     * Returns the dao's Flow rather than suspending for a single result, as the lookups around it
     * do.
     */
    override fun getComponent(id: Int): Flow<Circuit?> = dao.get(id)

    suspend fun getForProgramType(systemId: String, programType: ProgramType): List<Circuit> {
        return dao.getForProgramTypeOnce(systemId, programType)
    }

    suspend fun getForSystem(id: String): List<Circuit> {
        return dao.getForSystemOnce(id)
    }

    /**
     * Refreshes only the listed OIDs through the base class reloadPartially, with its flag set to
     * true.
     */
    fun reloadOids(system: SystemModel, component: Circuit, oids: List<Oids>) =
        reloadPartially(system, component, true, oids).mapFlowStart()

    fun setOperationSelection(
        system: SystemModel,
        component: Circuit,
        operationSelection: CircuitOperationSelectionAeroWin
    ): Flow<Payload<Boolean>> {
        // Captured before any write, so whether comfort gets switched off depends on the circuit's
        // state when the call was made.
        val comfortWasActive = component.comfortActive == true
        return writeValue(
            system = system,
            component = component,
            oid = Oids.operationSelectionAeroWinEvo,
            payload = operationSelection.key
        ).map { result ->
            if (result is Payload.Success && result.data == true) {
                // The new selection is stored only when the write reports Success(true); otherwise
                // the local row is left as it was.
                dao.createOrUpdate(component.apply {
                    operationSelectionAeroWinEvo = operationSelection
                })
            }
            result
        }.flatMapLatest { result ->
            if (!comfortWasActive) {
                flowOf(result)
            } else {
                // With comfort active, the emitted payload comes from disableComfort instead, and
                // that write runs whatever the selection write returned.
                disableComfort(system, component)
            }
        }.mapFlowStart()
            .readDelayedOids(
                system,
                component,
                listOf(Oids.targetTemperatureRoom),
                delay = 1000
            )
    }

    fun setProgram(
        systemModel: SystemModel,
        circuit: Circuit,
        programType: HeatingProgramType
    ): Flow<Payload<Boolean>> {
        // Read before the write, because the onEach below overwrites heatingProgramId on the same
        // object.
        val heatingProgram = circuit.heatingProgram
        val programFlow = writeValue(
            system = systemModel,
            component = circuit,
            oid = Oids.activeHeatingProgram,
            payload = programType.key
        ).onEach { result ->
            if (result is Payload.Success && result.data == true) {
                // Both fields change only locally here; adjustAfterTempOrProgramChange later
                // re-reads targetTemperatureRoom from the controller and saves the circuit.
                circuit.heatingProgramId = programType.key
                circuit.targetTemperatureRoom = circuit.roomTargetTemperatureForCurrentProgram
            }
        }
        // A circuit leaving the holiday program gets today's date as holiday
        return programFlow.adjustAfterTempOrProgramChange(
            systemModel, circuit, Duration.ZERO, holiday = when (heatingProgram) {
                // For example, an old program of holiday makes the chain also write today's date
                // to dateHoliday; any other old program gives null, which skips the holiday write.
                HeatingProgramType.holiday -> LocalDate.now()
                else -> null
            }
        )
    }

    /**
     * customDuration is read first and its result discarded; flatMapLatest then starts the eco
     * preset write for each emission of that read.
     */
    fun activateEcoModeTemperature(systemModel: SystemModel, circuit: Circuit) =
        readOid(systemModel, circuit, Oids.customDuration, false)
            .flatMapLatest { activateEcoMode(systemModel, circuit) }

    fun activateComfortModeTemperature(systemModel: SystemModel, circuit: Circuit) =
        readOid(systemModel, circuit, Oids.customDuration, false)
            .flatMapLatest { activateComfortMode(systemModel, circuit) }

    /**
     * Writing "0" turns comfort off. Both the local flag and the saved row change only on
     * Success(true).
     */
    fun disableComfort(systemModel: SystemModel, circuit: Circuit) =
        writeValue(systemModel, circuit, Oids.comfortActive, "0")
            .map { result ->
                if (result is Payload.Success && result.data == true) {
                    dao.createOrUpdate(circuit.apply {
                        comfortActive = false
                    })
                }
                result
            }.mapFlowStart()
            .readDelayedOids(
                systemModel, circuit, listOf(Oids.targetTemperatureRoom)
            )

    /**
     * Uses the comfort temperature and duration presets from Config, applied through
     * setTemperature.
     */
    fun activateComfortMode(systemModel: SystemModel, circuit: Circuit) =
        setTemperature(
            systemModel,
            circuit,
            Config.comfortSettingTemp,
            Config.comfortSettingDuration
        )

    /**
     * Same path as activateComfortMode, but with the eco presets from Config.
     */
    fun activateEcoMode(systemModel: SystemModel, circuit: Circuit) =
        setTemperature(
            systemModel,
            circuit,
            Config.ecoSettingTemp,
            Config.ecoSettingDuration
        )

    fun setComfortTime(systemModel: SystemModel, circuit: Circuit, comfortTime: LocalTime): Flow<Payload<Boolean>> {
        // The 24-hour pattern formats 9:30 pm as "21:30" and 7:05 am as "07:05".
        val time = comfortTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        return writeValue(
            systemModel, circuit, Oids.comfortTime,
            time!!
        ).onEach { result ->
            if (result is Payload.Success && result.data == true) {
                // Set only on the in-memory circuit; this method does no dao save.
                circuit.comfortTime = time
            }
        }.flatMapLatest {
            // This comfortActive "1" write starts for every emission of the time write, whether
            // that write succeeded or failed.
            writeValue(systemModel, circuit, Oids.comfortActive, "1").onEach { result ->
                if (result is Payload.Success && result.data == true) circuit.comfortActive = true
            }
        }.mapFlowStart()
            .readDelayedOids(systemModel, circuit, listOf(Oids.targetTemperatureRoom))
    }

    /**
     * The value is sent as an Int. The chain then waits 10 seconds (10_000 ms) before reading
     * energyControllerValue back.
     */
    fun setEnergyControllerValue(systemModel: SystemModel, circuit: Circuit, value: Int) =
        writeValue(
            system = systemModel,
            component = circuit,
            oid = Oids.energyControllerValue,
            payload = value
        ).map { result ->
            if (result is Payload.Success && result.data == true) {
                dao.createOrUpdate(circuit.apply {
                    energyControllerValue = value
                })
            }
            result
        }.mapFlowStart()
            .readDelayedOid(
                system = systemModel,
                component = circuit,
                oid = Oids.energyControllerValue,
                delay = 10.seconds.inWholeMilliseconds
            )

    /**
     * toMinutes truncates, so a 90-second duration writes 1 minute to the controller while
     * setCustomDuration receives 90 seconds.
     */
    fun setDuration(systemModel: SystemModel, circuit: Circuit, duration: Duration) =
        writeValue(systemModel, circuit, Oids.customDuration, duration.toMinutes())
            .map { result ->
                if (result is Payload.Success && result.data == true) {
                    circuit.setCustomDuration(duration.seconds)
                }
                result
            }.flatMapLatest {
                // The write payload is replaced by readTempFlow's true or false, and the room
                // target is re-read even if the write failed.
                readTempFlow(systemModel, circuit, Oids.targetTemperatureRoom)
            }.onEach {
                // Saves after every read result, including a false from a failed read, so local
                // duration changes are persisted either way.
                dao.createOrUpdate(circuit)
            }.mapFlowStart()

    /**
     * With the default ZERO, this writes 0 minutes and sets the local custom duration to 0
     * seconds.
     */
    internal fun durationFlow(
        systemModel: SystemModel,
        circuit: Circuit,
        duration: Duration = Duration.ZERO
    ) = writeValue(
        systemModel, circuit, Oids.customDuration, duration.toMinutes()
    ).onEach { result ->
        if (result is Payload.Success && result.data == true) {
            circuit.setCustomDuration(duration.seconds)
        }
    }

    /**
     * The local dateHoliday changes only after the controller accepts the formatted date.
     */
    internal fun holidayFlow(systemModel: SystemModel, circuit: Circuit, holiday: LocalDate) = writeValue(
        systemModel, circuit, Oids.dateHoliday,
        holiday.formattedForApiWrite()
    ).onEach { result ->
        if (result is Payload.Success && result.data == true) {
            circuit.dateHoliday = holiday
        }
    }

    /**
     * Wraps a write flow so that, for each successful upstream result, the follow-up steps finish
     * before that result is passed on.
     */
    private fun Flow<Payload<Boolean>>.adjustAfterTempOrProgramChange(
        systemModel: SystemModel,
        circuit: Circuit,
        duration: Duration = Duration.ZERO,
        holiday: LocalDate? = null
    ): Flow<Payload<Boolean>> = flow {
        this@adjustAfterTempOrProgramChange.collect { result ->
            if (result is Payload.Success && result.data == true) {
                // Each collect suspends until its step completes, which fixes the order: duration,
                // then holiday, then re-read, then save. Failures in these steps arrive as Error
                // payloads or false and are not checked, so the save still runs.
                durationFlow(systemModel, circuit, duration).collect()
                if (holiday != null) {
                    holidayFlow(systemModel, circuit, holiday).collect()
                }
                readTempFlow(systemModel, circuit, Oids.targetTemperatureRoom).collect()
                dao.createOrUpdate(circuit)
            }
            // Only the original write's result is emitted. A failed write is emitted without any
            // of the follow-up steps.
            emit(result)
        }
    }

    /**
     * Reads one OID and stores it on the circuit, emitting true per read. Any upstream exception
     * becomes a single false, so callers can collect it without a try block.
     */
    internal fun readTempFlow(systemModel: SystemModel, circuit: Circuit, oid: Oids) =
        readOid(systemModel, circuit, oid, false)
            .mapLatest { model ->
                saveResultToComponent(systemModel, circuit, model)
                true
            }.catch {
                emit(false)
            }

    fun setTemperature(
        systemModel: SystemModel,
        circuit: Circuit,
        temperature: Float,
        duration: Duration
    ): Flow<Payload<Boolean>> {
        // The write sends the raw Float; the success branch sets both the custom and room target
        // temperatures to it.
        val temperatureFlow = writeValue(
            systemModel,
            circuit,
            Oids.customTemperature,
            temperature
        ).onEach { result ->
            if (result is Payload.Success && result.data == true) {
                circuit.customTemperature = temperature
                circuit.targetTemperatureRoom = temperature
            }
        }
        // Unlike setProgram, this passes the caller's duration through and never writes a holiday
        // date.
        return temperatureFlow.adjustAfterTempOrProgramChange(
            systemModel, circuit, duration, null
        )
    }

    fun setComfortCorrection(
        systemModel: SystemModel,
        circuit: Circuit,
        correction: Float
    ) = writeValue(
        systemModel,
        circuit,
        Oids.comfortCorrection,
        correction
    ).map { result ->
        if (result is Payload.Success && result.data == true) {
            dao.createOrUpdate(circuit.apply {
                comfortCorrection = correction
            })
        }
        result
    }.mapFlowStart()
        .readDelayedOids(
            systemModel, circuit, listOf(Oids.targetTemperatureRoom)
        )

    /**
     * Writes to the OID belonging to the given program type. Only Sinking, Heating and
     * SingleCharge have a local field to update.
     */
    fun setTemperatureForProgram(
        systemModel: SystemModel,
        circuit: Circuit,
        programType: SettingProgramType,
        temperature: Float,
        changeTargetTemperatureRoom: Boolean
    ) = writeValue(
        systemModel,
        circuit,
        programType.oid,
        temperature
    ).map { result ->
        if (result is Payload.Success && result.data == true) {
            val newComponent = circuit.apply {
                when (programType) {
                    // Any other program type still gets the controller write, but no local
                    // temperature field changes.
                    SettingProgramType.Sinking -> temperatureSinking = temperature
                    SettingProgramType.Heating -> temperatureHeating = temperature
                    SettingProgramType.SingleCharge -> temperatureSingleCharge = temperature
                    else -> {}
                }
                // The room target follows the new value only when the caller asks for it.
                if (changeTargetTemperatureRoom) {
                    targetTemperatureRoom = temperature
                }
            }
            // Saved through the base class updateComponent rather than the dao.
            updateComponent(newComponent)
        }
        result
    }.mapFlowStart()

    /**
     * For nodeId 2 and functionId 3, the object path becomes "/1/2/3/4/5/0". The remaining numbers
     * are passed through as given.
     */
    fun writeCircuitNameToSystem(systemModel: SystemModel, circuit: Circuit, name: String) =
        writeObject(
            systemModel,
            circuit.nodeId,
            circuit.functionId,
            "4/5",
            WriteObjectBody(
                "/1/${circuit.nodeId}/${circuit.functionId}/4/5/0",
                30, 9, name
            )
        ).map<Unit, Payload<Boolean>> {
            dao.createOrUpdate(circuit.apply {
                customName = name
            })
            // Every Unit emitted by writeObject becomes Success(true) once the name is saved
            // locally. A thrown error becomes an Error wrapping it.
            Payload.Success(true)
        }.catch {
            emit(Payload.Error(Exception(it)))
        }

    fun loadSingleChargeStatus(
        systemModel: SystemModel,
        circuit: Circuit
    ) = if (circuit.waterScheduleAvailability != true) {
        // A null or false availability both count as unsupported, and nothing is read.
        flowOf(Payload.Error<Boolean>(Exception("Circuit not supported")))
    } else {
        // The OID value is saved by readAndSaveOid, and each read is reduced to true.
        readAndSaveOid(systemModel, circuit, Oids.singleChargeActive)
            .map { true }
            .mapFlowStart()
    }

    fun singleChargeToggle(
        systemModel: SystemModel,
        circuit: Circuit
    ): Flow<Payload<Boolean>> {
        // Toggling needs a known current state; a null singleChargeActive returns an error without
        // any write.
        return if (circuit.waterScheduleAvailability != true || circuit.singleChargeActive == null) {
            flowOf(
                Payload.Error(Exception("Circuit not supported"))
            )
        } else {
            val boolValue = circuit.singleChargeActive!!
            // Switching on also re-reads targetTemperatureWater, 10 seconds later together with
            // the status.
            val oids = if (boolValue) {
                listOf(Oids.singleChargeActive)
            } else {
                listOf(Oids.targetTemperatureWater, Oids.singleChargeActive)
            }
            writeValue(
                systemModel, circuit, Oids.singleChargeActive,
                payload = if (boolValue) {
                    "0"
                } else {
                    "1"
                }
            ).map {
                // The flipped state is saved on any Success, regardless of its data value.
                if (it is Payload.Success) {
                    dao.createOrUpdate(circuit.apply {
                        singleChargeActive = !boolValue
                    })
                }
                it
            }.mapFlowStart()
                .readDelayedOids(systemModel, circuit, oids, delay = 10_000)
        }
    }

    /**
     * The temperature is written through the SingleCharge OID, and then the single charge is
     * toggled. If it was active, this call switches it off.
     */
    fun setTemperatureForWaterCircuit(
        systemModel: SystemModel,
        circuit: Circuit,
        temperature: Float
    ) = writeValue(
        systemModel, circuit, SettingProgramType.SingleCharge.oid, temperature
    ).map { result ->
        if (result is Payload.Success && result.data == true) {
            // Set only in memory; it reaches the database only if the toggle's save runs
            // afterwards.
            circuit.targetTemperatureWater = temperature
        }
        result
    }.flatMapLatest {
        singleChargeToggle(systemModel, circuit)
    }.mapFlowStart()
        .readDelayedOids(
            systemModel, circuit, listOf(
                Oids.targetTemperatureWater, Oids.singleChargeActive
            ), delay = 10_000
        )

    /**
     * The circuit's writes report their outcome as a payload: Success(true) once the controller
     * has answered, Error when the write failed.
     */
    private fun writeValue(system: SystemModel, component: Circuit, oid: Oids, payload: Any): Flow<Payload<Boolean>> =
        writeValue(system, component as ISystemComponent, oid, payload)
            .map<OidPayloadModel, Payload<Boolean>> { Payload.Success(true) }
            .catch { emit(Payload.Error(it)) }

    /**
     * Changes the name only in the local database, with no write to the controller.
     */
    suspend fun updateLocalCircuitName(circuit: Circuit, name: String) {
        dao.createOrUpdate(circuit.apply { customName = name })
    }

    fun setHoliday(
        systemModel: SystemModel,
        circuits: List<Circuit>,
        holiday: LocalDate
    ): Flow<Payload<Boolean>> = when {
        // An empty list returns Success(false) without writing anything.
        circuits.isEmpty() -> flowOf(Payload.Success(false))
        else -> combine(
            circuits.map { circuit ->
                flow<Payload<Boolean>> {
                    try {
                        holidayFlow(systemModel, circuit, holiday).collect()
                        durationFlow(systemModel, circuit, Duration.ZERO).collect()
                        readTempFlow(systemModel, circuit, Oids.targetTemperatureRoom).collect()
                        dao.createOrUpdate(circuit)
                        // Reached whenever the steps finish without throwing, because write
                        // failures come back as Error payloads and readTempFlow turns errors into
                        // false.
                        emit(Payload.Success(true))
                    } catch (e: Exception) {
                        logw("Error writing temperature", e)
                        // The circuit is still saved, keeping any fields that earlier steps had
                        // already set.
                        dao.createOrUpdate(circuit)
                        emit(Payload.Error(e))
                    }
                }
            }
        ) { results ->
            if (results.any { it is Payload.Success && it.data == true }) {
                Payload.Success(true)
            } else {
                Payload.Error<Boolean>(Exception())
            }
        }.catch {
            // Catches failures raised outside the per-circuit try blocks, such as a throwing dao
            // save in the catch branch.
            emit(Payload.Error(Exception(it)))
        }
    }
}
