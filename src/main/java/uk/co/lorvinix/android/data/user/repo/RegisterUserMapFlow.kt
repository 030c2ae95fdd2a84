/*
 * Wraps a flow of session responses so that collecting it yields one Unit per response, through
 * RegisterUserMapCollector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.user.model.SessionResponse

public class RegisterUserMapFlow : Flow<Unit> {

    private val upstream: Flow<SessionResponse>

    public constructor(upstream: Flow<SessionResponse>) : super() {
        this.upstream = upstream
    }

    public override suspend fun collect(collector: FlowCollector<Unit>) {
        // A fresh wrapper is built for each collect call, around that call's own collector.
        val eMap = RegisterUserMapCollector<SessionResponse>(unsafeFlow = collector)
        upstream.collect(collector = eMap)
    }
}
