/*
 * Runs once for each upstream value, whose content is ignored. It stores the temperature in the
 * circuit field for the program type, writes the circuit through the repository's dao, then emits
 * true downstream.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType

class SetTemperatureForProgramFlowCollector<T>(
    private val `$this_unsafeFlow`: FlowCollector<Boolean>,
    private val `$programType`: SettingProgramType,
    private val `$circuit`: Circuit,
    private val `$temperature`: Float,
    private val `$changeTargetTemperatureRoom`: Boolean,
    private val `this$0`: CircuitRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only Sinking, Heating and SingleCharge have a field. Any other type changes no
        // temperature field, but the later steps still run.
        when (`$programType`) {
            SettingProgramType.Sinking -> `$circuit`.temperatureSinking =
                `$temperature`

            SettingProgramType.Heating -> `$circuit`.temperatureHeating =
                `$temperature`

            SettingProgramType.SingleCharge -> `$circuit`.temperatureSingleCharge =
                `$temperature`

            else -> {}
        }
        // When the flag is false, the room target keeps its old value.
        if (`$changeTargetTemperatureRoom`) {
            `$circuit`.targetTemperatureRoom = `$temperature`
        }
        // Persist the changed circuit before signalling success
        `this$0`.dao.createOrUpdate(`$circuit`)
        `$this_unsafeFlow`.emit(true)
    }
}
