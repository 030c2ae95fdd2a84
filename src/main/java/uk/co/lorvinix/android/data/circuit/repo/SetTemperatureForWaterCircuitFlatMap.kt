/*
 * Writes the single-charge flag for a circuit, then relays the resulting flow's values to the
 * collector.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

class SetTemperatureForWaterCircuitFlatMap(
    private val `this$0`: CircuitRepository,
    private val `$systemModel`: SystemModel,
    private val `$circuit`: Circuit,
) {
    // Activates single charge on the device, then forwards the mapped write result
    suspend operator fun invoke(collector: FlowCollector<Boolean>, enable: Boolean) {
        // The circuit and system model select the target, and "1" is written as the new value.
        val complete = `this$0`.writeValue(
            `$systemModel`, `$circuit`,
            Oids.singleChargeActive, "1"
        )
        // emitAll suspends until this flow completes, and passes each value it yields to
        // collector.
        collector.emitAll(SetTemperatureForWaterCircuitMap(complete, `$circuit`, `this$0`))
    }
}
