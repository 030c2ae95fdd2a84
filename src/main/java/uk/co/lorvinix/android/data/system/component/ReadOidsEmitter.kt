package uk.co.lorvinix.android.data.system.component

import I2.t_2
import e9.i
import e9.u
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal suspend fun FlowCollector<Any?>.emitReadOids(
    flows: List<Flow<*>>
) {
    // Run all oid flows to completion before reporting success
    val all = t_2(1, flows).u(2)
    all.i()
    // Success is emitted only after the call above returns; if it throws, nothing is emitted.
    emit(Payload.Success(true))
}
