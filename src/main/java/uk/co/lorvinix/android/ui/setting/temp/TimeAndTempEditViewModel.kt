/*
 * Saves an edited temperature for a hot-water component or a heating circuit and reports every
 * outcome through one LiveData. setTemperature picks the path from the component's runtime type.
 * For circuits, Comfort and Eco values are first stored in Config and sent to the device only when
 * the circuit runs in the matching custom mode, while other program types go straight to the
 * repository. Each repository Flow is collected in viewModelScope, with its emissions and any
 * thrown error written to saveResultLiveData.
 */
package uk.co.lorvinix.android.ui.setting.temp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.Duration
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitCustomMode
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel

class TimeAndTempEditViewModel(
    private val circuitRepository: CircuitRepository,
    private val hotWaterRepository: HotWaterRepository
): ViewModel() {

    /**
     * Gets each Payload a save flow emits, so observers may see several values per save, or
     * Payload.Error if the flow throws; the Comfort and Eco branches post Success(true) directly
     * when no device call is made.
     */
    val saveResultLiveData = MutableLiveData<Payload<Boolean>>()

    private fun setCircuitTemperature(
        system: SystemModel?,
        circuit: Circuit?,
        settingProgramType: SettingProgramType,
        temperature: Float,
        duration: Duration?,
        fromSettings: Boolean
    ) {
        when (settingProgramType) {
            SettingProgramType.Comfort -> {
                Config.comfortSettingTemp = temperature

                // A null duration keeps the comfort duration already stored in Config, so only the
                // temperature changes.
                if (duration != null) {
                    Config.comfortSettingDuration = duration
                }

                // Only push to the device when the circuit is currently running in comfort mode
                val activateNeeded = system != null && circuit != null && circuit.customMode == CircuitCustomMode.comfort
                // Example: the circuit runs in eco mode and the user edits comfort to 21.5, so
                // Config is updated, no device call is made and Success(true) is posted at once.
                if (activateNeeded) {
                    circuitRepository.activateComfortModeTemperature(system!!, circuit!!)
                        .onEach { saveResultLiveData.value = it }
                        .catch { saveResultLiveData.value = Payload.Error(it) }
                        .launchIn(viewModelScope)
                } else {
                    saveResultLiveData.value = Payload.Success(true)
                }
            }
            SettingProgramType.Eco -> {
                Config.ecoSettingTemp = temperature

                // As in the comfort branch, a null duration keeps the stored eco duration.
                if (duration != null) {
                    Config.ecoSettingDuration = duration
                }

                // Only push to the device when the circuit is currently running in eco mode
                val activateNeeded = system != null && circuit != null && circuit.customMode == CircuitCustomMode.eco
                if (activateNeeded) {
                    circuitRepository.activateEcoModeTemperature(system!!, circuit!!)
                        .onEach { saveResultLiveData.value = it }
                        .catch { saveResultLiveData.value = Payload.Error(it) }
                        .launchIn(viewModelScope)
                } else {
                    saveResultLiveData.value = Payload.Success(true)
                }
            }

            else -> {
                // Unlike the Comfort and Eco branches, this one needs both system and circuit to
                // be non-null; the !! assertions throw if either is null. The last argument is the
                // negation of fromSettings, so a save made from settings passes false.
                circuitRepository.setTemperatureForProgram(
                    system!!,
                    circuit!!,
                    settingProgramType,
                    temperature,
                    !fromSettings
                )
                    .onEach { saveResultLiveData.value = it }
                    .catch { saveResultLiveData.value = Payload.Error(it) }
                    .launchIn(viewModelScope)
            }
        }
    }

    private fun setHotWaterSingleChargeTemperature(
        system: SystemModel?,
        hotWater: HotWater,
        temperature: Float
    ) {
        // With a null system no request is made and saveResultLiveData is not updated, so
        // observers get no result for this call.
        if (system != null) {
            hotWaterRepository.setTemperatureForSingleCharge(system, hotWater, temperature)
                .onEach { saveResultLiveData.value = it }
                .catch { saveResultLiveData.value = Payload.Error(it) }
                .launchIn(viewModelScope)
        }
    }

    fun setTemperature(
        system: SystemModel?,
        component: ISystemComponent?,
        settingProgramType: SettingProgramType,
        temperature: Float,
        duration: Duration?,
        fromSettings: Boolean
    ) {
        // HotWater components ignore settingProgramType, duration and fromSettings and only use
        // the temperature.
        if (component is HotWater) {
            setHotWaterSingleChargeTemperature(system, component, temperature)
        } else {
            // The safe cast gives null for any component that is not a Circuit, which the Comfort
            // and Eco branches treat as no activation needed.
            setCircuitTemperature(system, component as? Circuit, settingProgramType, temperature, duration, fromSettings)
        }
    }
}
