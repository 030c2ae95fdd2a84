/*
 * For each upstream value, writes "1" to the circuit's comfortActive OID, wraps that write in a
 * ComfortTimeFlow and forwards all its values.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids

class SetComfortTimeFlatMapLatest(
    private val repo: CircuitRepository,
    private val systemModel: SystemModel,
    private val circuit: Circuit,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        value: Any?,
    ) {
        // A value that is not an OidPayloadModel throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        value as OidPayloadModel
        val source = repo.writeValue(systemModel, circuit, Oids.comfortActive, "1")
        val comfortTimeMappedFlow = ComfortTimeFlow(source, circuit, repo)
        // Suspends until that flow completes, so the caller resumes only after every value has
        // been forwarded.
        collector.emitAll(comfortTimeMappedFlow)
    }
}
