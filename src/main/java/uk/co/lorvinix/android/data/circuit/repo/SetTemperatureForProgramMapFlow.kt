/*
 * Wraps a flow of any values into a Flow<Boolean>. Each collection routes upstream values through
 * a SetTemperatureForProgramFlowCollector, which saves the temperature and emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType

class SetTemperatureForProgramMapFlow(
    private val `$this_unsafeTransform`: Flow<Any>,
    private val `$programType`: SettingProgramType,
    private val `$circuit`: Circuit,
    private val `$temperature`: Float,
    private val `$changeTargetTemperatureRoom`: Boolean,
    private val `this$0`: CircuitRepository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new collector is built on every collect call. It gets the same circuit, temperature
        // and flag each time, so collecting twice applies and saves the change twice.
        `$this_unsafeTransform`.collect(
            SetTemperatureForProgramFlowCollector(
                collector,
                `$programType`,
                `$circuit`,
                `$temperature`,
                `$changeTargetTemperatureRoom`,
                `this$0`
            )
        )
    }
}
