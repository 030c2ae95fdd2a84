/*
 * Loads the heating schedule for one component and publishes it as LiveData for the program detail
 * screen. For a component program, init first refreshes the program OID through the repository
 * that matches the component kind and waits for that refresh to finish. Only then does it start
 * observing the use case. The use case joins the component stream with the payload, and each
 * emission becomes a list of schedule rows. Rows are posted as Success, and any failure in the
 * stream is posted as Error. getComponent decides which repository supplies the component, and
 * both phases of init rely on it.
 */
package uk.co.lorvinix.android.ui.program.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.domain.usecases.program.GetProgramForProgramScreenPayloadUseCase
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData
import uk.co.lorvinix.android.utils.logd
import uk.co.lorvinix.android.utils.loge

class ProgramDetailViewModel(val payload: ProgramScreenPayload,
                             private val systemRepository: SystemRepository,
                             private val circuitRepository: CircuitRepository,
                             private val hotWaterRepository: HotWaterRepository,
                             private val bufferRepository: BufferRepository,
                             private val boilerRepository: BoilerRepository,
                             private val getProgramForProgramScreenPayloadUseCase: GetProgramForProgramScreenPayloadUseCase) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress until the first posted value replaces it.
     */
    val programItemsLivedata = MutableLiveData<Payload<List<ProgramScheduleData>>>(Payload.Loading)

    init {
        viewModelScope.launch {
            if (payload is ProgramScreenPayload.ComponentProgram) {
                // Takes only the component's current value, not a stream, and requires it to be
                // non-null.
                val comp = getComponent().first()!!
                val system = systemRepository.getSystemOnce(comp.systemID)
                logd("Reloading program oid")

                // The when expression yields the reload flow. catch logs reload failures instead
                // of ending init, and collect() suspends until the reload completes, so reading
                // the program below starts afterwards. A null oid throws while the flow is being
                // built, before catch is attached.
                when {
                    payload.component.isHotWater() -> {
                        hotWaterRepository.reloadOid(system!!, comp as HotWater, payload.oid ?: throw Exception("${payload.heatingProgramType} does not support schedule edit"))
                    }
                    payload.component.isBuffer() -> {
                        bufferRepository.reloadOid(system!!, comp as Buffer, payload.oid ?: throw Exception("${payload.heatingProgramType} does not support schedule edit"))
                    }
                    else -> {
                        circuitRepository.reloadOid(system!!, comp as Circuit, payload.oid ?: throw Exception("${payload.heatingProgramType} does not support schedule edit"))
                    }
                }.catch {
                    it.loge()
                }.collect()
                logd("Program oid reloaded")
            }

            // filterNotNull drops null component emissions. Each remaining pair of component and
            // plan is mapped to a fresh row list.
            getProgramForProgramScreenPayloadUseCase(getComponent().filterNotNull(), payload).map { (component, plan) ->

                val showCurrentSetting = when (component) {
                    is Circuit -> component.heatingProgram == payload.heatingProgramType || payload.heatingProgramType == HeatingProgramType.water
                    is HotWater -> payload.heatingProgramType == HeatingProgramType.waterAeroWinEvo
                    is Buffer -> payload.heatingProgramType == HeatingProgramType.bufferTime
                    else -> false
                }

                // One row per plan block, keyed by the block's position. The !! requires the use
                // case to supply a plan.
                val items = plan!!.blocks.mapIndexed { index, programBlock ->

                    val programSettings = programBlock.sortedProgramSettings
                    val selectedWeekDays = programBlock.weekdays
                    val heatingProgramType = payload.heatingProgramType
                    val currentProgramSetting = plan.currentBlock?.currentProgramSetting
                    // The same current setting from the plan's current block goes into every row,
                    // or null in every row. For example, a Circuit whose heatingProgram equals the
                    // payload's type shows it, and so does any Circuit when the type is water. A
                    // HotWater component shows it only for waterAeroWinEvo.
                    val currentSetting = when {
                        currentProgramSetting != null && showCurrentSetting -> currentProgramSetting
                        else -> null
                    }
                    ProgramScheduleData(

                            index,
                            programSettings,
                            selectedWeekDays,
                            heatingProgramType,
                            currentSetting,
                            plan
                    )
                }.ifEmpty {
                    // A plan with no blocks still yields one row: index 0, no settings, all
                    // weekdays selected and no current setting. The screen therefore always has a
                    // row to show.
                    listOf(
                            ProgramScheduleData(
                                    0,
                                    emptyList(),
                                    WeekDay.values().toList(),
                                    payload.heatingProgramType,
                                    null,
                                    plan,
                            )
                    )
                }

                Payload.Success(items)

            }.onEach {
                logd("Post result to ui")
                // postValue is used because this may run off the main thread.
                programItemsLivedata.postValue(it)
            }.catch {
                loge("Error loading program", it)
                // After catch the flow ends, so no further updates arrive. This also covers
                // exceptions thrown inside map.
                programItemsLivedata.postValue(Payload.Error(it))
            }.launchIn(this)
        }

    }

    /**
     * Hot water is checked first, then buffer, then boiler. Any other kind is read as a circuit.
     */
    private fun getComponent() = when {
        payload.component.isHotWater() -> {
            hotWaterRepository.getComponent(payload.component.id)
        }
        payload.component.isBuffer() -> {
            bufferRepository.getComponent(payload.component.id)
        }
        payload.component.isBoiler() -> {
            boilerRepository.getComponent(payload.component.id)
        }
        else -> {
            circuitRepository.getComponent(payload.component.id)
        }
    }
}
