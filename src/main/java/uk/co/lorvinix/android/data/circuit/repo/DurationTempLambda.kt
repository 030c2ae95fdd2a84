/*
 * Function object that, for each upstream value, emits in its place whatever the repository's room
 * target temperature read yields for this circuit and system.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

internal class DurationTempLambda(
    private val systemModel:    SystemModel,
    private val circuit:        Circuit,
    private val repository:     CircuitRepository,

    ) : suspend (FlowCollector<Any?>, Any?) -> Unit
{
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {

        val newlyEnabled = value as Boolean
        // emitAll returns only after the read flow completes, forwarding its items in order.
        return collector.emitAll(
            repository.readTempFlow(
                systemModel,
                circuit,
                Oids.targetTemperatureRoom
            )
        )
    }
}
