/*
 * Turns each upstream User into exactly one Unit emission for the wrapped collector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.user.model.User

class AcceptLegalDocumentsMapCollector<T>(
    private val unsafeFlow: FlowCollector<Unit?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-User value throws here, so nothing is emitted for it.
        val user = value as User

        unsafeFlow.emit(Unit)
    }
}
