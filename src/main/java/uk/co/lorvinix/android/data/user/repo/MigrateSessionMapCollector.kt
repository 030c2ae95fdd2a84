/*
 * Turns each upstream SessionResponse into exactly one Unit emission for the wrapped collector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.user.model.SessionResponse

class MigrateSessionMapCollector<T>(
    private val unsafeFlow: FlowCollector<Unit?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or any other type throws here, so nothing is emitted for that value.
        val response = value as SessionResponse

        unsafeFlow.emit(Unit)
    }
}
