/*
 * Sets the single-charge temperature on the circuit for each upstream value, whose content is
 * ignored, and emits true downstream each time.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class SetTemperatureForWaterCircuitFlowCollector<T>(
        private val `$this_unsafeFlow`: FlowCollector<Boolean>,
        private val `$circuit`: Circuit,
        private val `$temperature`: Float
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        `$circuit`.temperatureSingleCharge = `$temperature`
        `$this_unsafeFlow`.emit(true)
    }

}
