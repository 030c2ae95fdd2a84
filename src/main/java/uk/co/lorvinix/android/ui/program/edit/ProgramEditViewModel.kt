/*
 * Loads one component's time-schedule program, turns it into schedule rows for the screen, applies
 * the user's edits to an in-memory copy and writes that copy back to the device. In init, the
 * component flow for the payload's component kind goes into the use case, which emits pairs of
 * component and program. The component is stored first, and the program is then turned into
 * ProgramScheduleData rows on programItemsLivedata by setProgram. addOrEditTimeAndTemp and
 * updateSchedule rebuild the program's blocks and call setProgram again, so the rows always mirror
 * the stored program. save picks a repository from the payload and component type, writes the
 * program, reloads the written level and reports on saveResultLivedata.
 */
package uk.co.lorvinix.android.ui.program.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting.Companion.TIME_FORMAT
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.domain.usecases.program.GetProgramForProgramScreenPayloadUseCase
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData
import uk.co.lorvinix.android.ui.program.temp.ProgramTimeTemperature

class ProgramEditViewModel(
    private val payload: ProgramScreenPayload,
    private val circuitRepository: CircuitRepository,
    private val bufferRepository: BufferRepository,
    private val hotWaterRepository: HotWaterRepository,
    private val systemRepository: SystemRepository,
    private val levelsRepository: LevelsRepository,
    private val boilerRepository: BoilerRepository,

    getProgramForProgramScreenPayloadUseCase: GetProgramForProgramScreenPayloadUseCase,
) : ViewModel() {
    /**
     * Set from each use-case emission. It decides whether the active setting is highlighted and
     * which repository save writes through.
     */
    var component: ISystemComponent? = null
    /**
     * The edited copy of the program. It is null until the use case emits, and while it is null
     * the edit methods and save return without doing anything.
     */
    private var program: Program? = null

    /**
     * Starts as Loading and is replaced by Success with one row per program block after each
     * setProgram call with a non-null program.
     */
    val programItemsLivedata = MutableLiveData<Payload<List<ProgramScheduleData>>>()
    /**
     * Set to Loading when writing starts, Success(true) when the write finishes normally, or Error
     * with the thrown exception.
     */
    val saveResultLivedata = MutableLiveData<Payload<Boolean>>()

    init {
        programItemsLivedata.value = Payload.Loading
        // Only the first two emissions of this flow reach the use case, and null components are
        // dropped.
        val componentFlow = getComponentFlow()

        getProgramForProgramScreenPayloadUseCase(
            componentFlow.take(2).filterNotNull(),
            payload
        ).onEach {
            // This is set in onEach ahead of the map that calls setProgram, so the when(component)
            // check there sees the component from the same pair.
            component = it.first
        }.map { it.second }.filterNotNull().map {
            setProgram(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Returns null while no program is loaded. An empty block list becomes one block with no
     * settings that covers every weekday, which is the same shape as the placeholder row, so edits
     * to row 0 have a block to land on.
     */
    private fun getProgramBlocks() = program?.blocks?.ifEmpty {
        listOf(ProgramBlock(emptyList(), WeekDay.values().toList()))
    }

    private fun setProgram(value: Program?) {
        program = value
        if (value != null) {
            // The current setting is highlighted only when the loaded component matches the
            // payload's program type. For a Circuit this means its heatingProgram equals the
            // payload type, or the payload type is water, which matches any circuit.
            val validCurrentBlock = when (component) {
                is Circuit -> {
                    val componentProgram = (component as? Circuit)?.heatingProgram
                    componentProgram == payload.heatingProgramType || payload.heatingProgramType == HeatingProgramType.water
                }

                is HotWater -> payload.heatingProgramType == HeatingProgramType.waterAeroWinEvo
                is Buffer -> payload.heatingProgramType == HeatingProgramType.bufferTime
                else -> false
            }
            // Each row's id is the index of its block. addOrEditTimeAndTemp and updateSchedule use
            // that id to find the block again, so block order has to stay stable between loading
            // and editing.
            val scheduleData = value.blocks.mapIndexed { index, programBlock ->
                ProgramScheduleData(
                    id = index,
                    programSettings = programBlock.sortedProgramSettings,
                    weekdays = programBlock.weekdays,
                    heatingProgramType = payload.heatingProgramType,
                    activeProgramSetting = if (validCurrentBlock) {
                        value.currentBlock?.currentProgramSetting
                    } else {
                        null
                    },
                    fullProgram = value
                )
            }.ifEmpty {
                // A placeholder row for a program with no blocks. It has id 0, no settings, every
                // weekday and its own one-block program.
                listOf(
                    ProgramScheduleData(
                        id = 0,
                        programSettings = emptyList(),
                        weekdays = WeekDay.entries,
                        heatingProgramType = payload.heatingProgramType,
                        activeProgramSetting = null,
                        fullProgram = Program(listOf(ProgramBlock(emptyList(), WeekDay.entries)))
                    )
                )
            }
            // Set directly rather than posted. This works because every caller runs on the main
            // thread, and viewModelScope uses the main dispatcher.
            programItemsLivedata.value =
                Payload.Success(scheduleData)
        }
    }

    /**
     * Changes only the block whose index equals programBlockId. A null programTimeId inserts or
     * overwrites by start time, and any other value replaces the setting at that index in the
     * sorted list. If no block matches, the program is unchanged but the rows are still re-posted.
     */
    fun addOrEditTimeAndTemp(
        timeTemperature: ProgramTimeTemperature,
        isToggle: Boolean
    ) {
        val programBlocks = getProgramBlocks() ?: return
        val currentSettings = programBlocks
            .mapIndexed { i, programBlock ->
                if (i == timeTemperature.programBlockId) {
                    val programSettings = programBlock.sortedProgramSettings.toMutableList()
                    if (timeTemperature.programTimeId == null) {
                        // New time point
                        val indexOfNext =
                            programSettings.indexOfFirst { it.startTime >= timeTemperature.startTime }.takeIf { it != -1 } ?: programSettings.size
                        if (programSettings.getOrNull(indexOfNext)?.startTime == timeTemperature.startTime) {
                            // On a matching start time the existing setting keeps its isToggle,
                            // and the isToggle argument is not used.
                            programSettings[indexOfNext].temperature = timeTemperature.temperature
                            val endTime = timeTemperature.endTime
                            programSettings[indexOfNext].timeEnd = endTime?.format(TIME_FORMAT)
                        } else {
                            programSettings.add(
                                indexOfNext,
                                ProgramSetting(
                                    time = timeTemperature.startTime.format(TIME_FORMAT),
                                    timeEnd = timeTemperature.endTime?.format(TIME_FORMAT),
                                    temperature = timeTemperature.temperature,
                                    isToggle = isToggle
                                )
                            )
                        }
                    } else {
                        // programTimeId indexes the sorted settings. The copy keeps the setting's
                        // other fields, such as isToggle, and keeps its position.
                        val originalProgram = programSettings[timeTemperature.programTimeId]
                        programSettings.removeAt(timeTemperature.programTimeId)
                        programSettings.add(
                            timeTemperature.programTimeId,
                            originalProgram.copy(
                                time = timeTemperature.startTime.format(TIME_FORMAT),
                                timeEnd = timeTemperature.endTime?.format(TIME_FORMAT),
                                temperature = timeTemperature.temperature
                            )
                        )
                    }
                    programBlock.copy(programSettings = programSettings)
                } else {
                    programBlock
                }
            }
        // The changed blocks replace the program's blocks, then setProgram rebuilds and re-posts
        // every row.
        program = program?.copy(blocks = currentSettings)
        setProgram(program)
    }

    fun isProgramValid(): Boolean {
        // False while no program is loaded; otherwise the program's own isValid decides.
        return program?.isValid ?: false
    }


    fun save() {
        viewModelScope.launch {
            val system = systemRepository.getFullSystemOnce(payload.component.systemID)!!
            // Nothing is written and saveResultLivedata is left untouched when no program is
            // loaded.
            val program = this@ProgramEditViewModel.program ?: return@launch
            // Only payloads that carry an oid can be saved, because the oid identifies the level
            // the program is written to.
            val oid = payload.oid ?: throw Exception("This fragment is only for time schedule program types")

            // A ComponentProgram payload is written through the loaded component's own repository
            // with writeAndSaveCustomProgram. A RawProgram payload goes to the boiler or circuit
            // repository's writeCustomProgram based on the payload's component.
            val writeProgramLevel = when (payload) {
                is ProgramScreenPayload.ComponentProgram -> {
                    when (val c = component) {
                        is Circuit -> {
                            circuitRepository.writeAndSaveCustomProgram(system, c, oid, program)
                        }
                        is HotWater -> {
                            hotWaterRepository.writeAndSaveCustomProgram(system, c, oid, program)
                        }
                        is Buffer -> {
                            bufferRepository.writeAndSaveCustomProgram(system, c, oid, program)
                        }
                        else -> {
                            // An unsupported component gets a flow that throws when collected, so
                            // the failure reaches catch below and shows up as Error.
                            flow<Unit> { throw Exception("Unsupported component program types") }
                        }
                    }
                }
                is ProgramScreenPayload.RawProgram -> {
                    if (payload.component.isBoiler()) {
                        boilerRepository.writeCustomProgram(
                            system,
                            payload.component,
                            oid,
                            program
                        )
                    } else {
                        circuitRepository
                            .writeCustomProgram(
                                system,
                                payload.component,
                                oid,
                                program
                            )
                    }
                }
            }

            // After each write emission, the level node with the same oid is looked up and
            // reloaded. If no node matches, or the lookup and reload take more than 2000 ms, the
            // step is skipped without an error.
            writeProgramLevel.onEach {
                // Reload the written level value, giving up after two seconds
                withTimeoutOrNull(2000) {
                    levelsRepository.getLevels(payload.component).first()
                        ?.levels?.firstOrNull { it.oid == oid }
                        ?.let { node ->
                            levelsRepository.reloadValue(system, payload.component, node)
                        }
                }
            }
                .onStart {
                    saveResultLivedata.value = Payload.Loading
                }
                .onCompletion { cause ->
                    if (cause == null) {
                        saveResultLivedata.value = Payload.Success(true)
                    }
                }
                .catch {
                    saveResultLivedata.value = Payload.Error(it)
                }.collect()
        }
    }

    /**
     * Moves weekdays between blocks so that each day stays in a single block. With blocks
     * [Mon–Fri, Sat–Sun], changing row 0 to Mon–Sat takes Sat from the second block, leaving Sun.
     * Changing row 0 to Mon–Thu instead adds a new Fri block with row 0's settings at the end.
     * Either way, row 0's block is then replaced by the updated row.
     */
    fun updateSchedule(
        updatedProgramBlock: ProgramScheduleData
    ) {
        val programBlocks = getProgramBlocks() ?: return

        val currentSettings =
            programBlocks
                .map {
                    // Copies the blocks so the weekdays reassignment below changes these copies
                    // and not the blocks of the stored program.
                    it.copy()
                }.toMutableList()


        // An id with no matching block leaves the program unchanged.
        val programBlock = currentSettings.getOrNull(updatedProgramBlock.id) ?: return

        // These are days that are in the updated row but not in its current block, so each one has
        // to be taken out of the block that holds it now.
        val removedWeekdays = updatedProgramBlock.weekdays?.filter { item ->
            programBlock.weekdays?.contains(item) == false
        }.orEmpty()


        removedWeekdays.forEach { remWeekday ->
            val newProgramBlockForRem = currentSettings.firstOrNull { it.weekdays.orEmpty().isNotEmpty() && it.weekdays?.firstOrNull { it == remWeekday } != null }

            val weekdays = newProgramBlockForRem?.weekdays?.toMutableList()
            weekdays?.remove(remWeekday)
            newProgramBlockForRem?.weekdays = weekdays?.toList()


            val index = currentSettings.indexOf(newProgramBlockForRem)
            currentSettings.removeAt(index)

            // A block left with no weekdays is dropped; otherwise it goes back at the position it
            // came from.
            if (newProgramBlockForRem?.weekdays.orEmpty().isNotEmpty() && newProgramBlockForRem != null) {
                currentSettings.add(index, newProgramBlockForRem)
            }
        }

        // These are days the current block has but the updated row no longer has. Each one becomes
        // its own single-day block with the updated row's settings.
        val addedWeekdays = programBlock.weekdays?.filter { item ->
            updatedProgramBlock.weekdays?.contains(item) == false
        }.orEmpty()

        addedWeekdays.forEach { remWeekday ->
            currentSettings.add(
                ProgramBlock(
                    programSettings = updatedProgramBlock.programSettings,
                    weekdays = listOf(remWeekday)
                )
            )
        }

        // The block is found again by indexOf, because the removals above can shift positions so
        // the row id may no longer point to it.
        val index = currentSettings.indexOf(programBlock)
        currentSettings.removeAt(index)
        currentSettings.add(index, updatedProgramBlock.toProgramBlock())


        program = program?.copy(blocks = currentSettings)
        setProgram(program)
    }

    /**
     * The repository is chosen from the payload component's kind. Anything that is not hot water,
     * a buffer or a boiler is read as a circuit.
     */
    private fun getComponentFlow(): Flow<ISystemComponent?> {
        return if (payload.component.isHotWater()) {
            hotWaterRepository.getComponent(payload.component.id)
        } else if (payload.component.isBuffer()) {
            bufferRepository.getComponent(payload.component.id)
        } else if (payload.component.isBoiler()) {
            boilerRepository.getComponent(payload.component.id)
        } else {
            circuitRepository.getComponent(payload.component.id)
        }
    }
}
