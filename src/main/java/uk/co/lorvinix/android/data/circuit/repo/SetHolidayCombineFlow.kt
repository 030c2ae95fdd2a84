/*
 * Combines the latest payload of each upstream flow into one Boolean payload; nothing is emitted
 * until every upstream has produced a value, then each new combination re-runs
 * setHolidayCombineTransform.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import uk.co.lorvinix.android.data.database.Payload

internal class SetHolidayCombineFlow(
    private val flowArray: Array<Flow<Payload<*>>>,
) : Flow<Payload<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Payload<Boolean>>) {
        combineTransform<Payload<*>, Payload<Boolean>>(*flowArray) { payloads ->
            setHolidayCombineTransform(payloads)
        }.collect(collector)
    }
}
