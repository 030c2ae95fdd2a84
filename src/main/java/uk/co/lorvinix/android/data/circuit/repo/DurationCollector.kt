/*
 * For each upstream item, stores the given duration on the circuit in seconds, saves the circuit
 * and emits true; the item's own content is never read.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.Duration

import uk.co.lorvinix.android.data.circuit.model.Circuit

internal class DurationCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val circuit:    Circuit,
    private val duration:   Duration?,
    private val repository: CircuitRepository,

    ) :  FlowCollector<T> {

    override suspend fun emit(value: T) {

        circuit.setCustomDuration(duration!!.seconds)
        // no custom duration left: fall back to the current program's target temperature
        if (duration.seconds == 0L) {
            circuit.targetTemperatureRoom =
                circuit.roomTargetTemperatureForCurrentProgram
        }
        // Saving after both assignments stores the duration and any reset target together.
        repository.dao.createOrUpdate(circuit)

        downstream.emit(true)
    }
}
