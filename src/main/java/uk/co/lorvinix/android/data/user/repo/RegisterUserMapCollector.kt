/*
 * Forwards one Unit downstream for every session response it receives, discarding the response
 * itself.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.user.model.SessionResponse

// Replaces each session response with Unit.
public class RegisterUserMapCollector<T> : FlowCollector<T> {

    private val unsafeFlow: FlowCollector<Unit>

    public constructor(unsafeFlow: FlowCollector<Unit>) : super() {
        this.unsafeFlow = unsafeFlow
    }

    public override suspend fun emit(value: T) {
        // A value that is not a SessionResponse throws ClassCastException here, so nothing is
        // emitted for it.
        val response = (value as SessionResponse)
        unsafeFlow.emit(Unit)
    }
}
