/*
 * Collects the untyped upstream through a new OperationModesCollector, which gives one
 * operation-mode success payload per value; exceptions from casting or parsing propagate out of
 * collect.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

class OperationModesFlow constructor(
    private val upstream: Flow<Any?>,
    private val model: BufferDetailViewModel
) : Flow<Payload<BufferExtraActionPayload>> {
    override suspend fun collect(collector: FlowCollector<Payload<BufferExtraActionPayload>>) {
        upstream.collect(
            OperationModesCollector(
                collector,
                model
            )
        )
    }
}
