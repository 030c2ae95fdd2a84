/*
 * A Flow that, for each upstream value, turns on single charge for the given circuit, saves it and
 * emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class SetTemperatureForWaterCircuitMap(
    private val upstream: Flow<Any?>,
    private val circuit: Circuit,
    private val repository: CircuitRepository,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new upstream collection with its own collector.
        upstream.collect(SetTemperatureForWaterCircuitMapCollector(collector, circuit, repository))
    }
}
