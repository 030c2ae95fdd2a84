/*
 * Wraps each string from the upstream flow in Payload.Success and emits one result per upstream
 * value, in the same order. Upstream exceptions are not caught here.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

class ManualUrlMapFlow(
    private val upstream: Flow<String>
): Flow<Payload<String>> {
    override suspend fun collect(
        collector: FlowCollector<Payload<String>>
    ) = upstream.collect {
        collector.emit(
            value = Payload.Success(it)
        )
    }
}
