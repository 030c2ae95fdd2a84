/*
 * Adapts a flow of users into a flow of Unit by collecting upstream through an
 * UpdateUserMapCollector bound to the caller's collector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.user.model.User

public class UpdateUserMapFlow : Flow<Unit> {

    private val upstream: Flow<User>

    public constructor(upstream: Flow<User>) : super() {
        this.upstream = upstream
    }

    public override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call gets its own wrapper around that call's collector.
        val eMap = UpdateUserMapCollector<User>(unsafeFlow = collector)
        upstream.collect(collector = eMap)
    }
}
