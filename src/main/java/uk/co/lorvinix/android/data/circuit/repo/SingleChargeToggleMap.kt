/*
 * A Flow that, for each upstream value, sets the circuit's single charge flag opposite to the
 * captured currentSingleChargeActive, saves the circuit and emits true.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class SingleChargeToggleMap(
    private val upstream: Flow<Any?>,
    private val circuit: Circuit,
    private val currentSingleChargeActive: Boolean,
    private val repository: CircuitRepository,
) : Flow<Boolean> {
    /**
     * The flag is fixed when this is built, so every collection sets the same state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            SingleChargeToggleMapCollector(
                collector,
                circuit,
                currentSingleChargeActive,
                repository
            )
        )
    }
}
