/*
 * Maps a stream of write payloads to Boolean results. Each payload passes through a
 * SetTemperatureForWaterCircuitFlowCollector, which updates the circuit and emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

class SetTemperatureForWaterCircuitMapFlow(
        private val `$this_unsafeTransform`: Flow<OidPayloadModel>,
        private val `$circuit`: Circuit,
        private val `$temperature`: Float
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing happens until this flow is collected. Each collection creates a new collector.
        `$this_unsafeTransform`.collect(
                SetTemperatureForWaterCircuitFlowCollector(collector, `$circuit`, `$temperature`))
    }

}
