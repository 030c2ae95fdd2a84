/*
 * Swaps each User received for a Unit sent to the wrapped collector, so downstream learns only
 * that an update arrived.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.user.model.User

// Replaces each updated user with Unit.
public class UpdateUserMapCollector<T> : FlowCollector<T> {

    private val unsafeFlow: FlowCollector<Unit>

    public constructor(unsafeFlow: FlowCollector<Unit>) : super() {
        this.unsafeFlow = unsafeFlow
    }

    public override suspend fun emit(value: T) {
        // Values that are not a User throw ClassCastException here.
        val user = (value as User)
        unsafeFlow.emit(Unit)
    }
}
