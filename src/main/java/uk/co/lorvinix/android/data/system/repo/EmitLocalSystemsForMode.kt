/*
 * Forwards the repository's local systems for an origin mode into a given collector.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.system.model.SystemModel

@Suppress("UNCHECKED_CAST")
class EmitLocalSystemsForMode(
    private val repository: SystemRepository,
) : suspend (FlowCollector<Array<SystemModel>>, OriginMode) -> Unit {

    /**
     * emitAll suspends here until the local flow completes or collection is cancelled.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<Array<SystemModel>>,
        mode: OriginMode,
    ) = collector.emitAll(repository.getSystemsForModeLocally(mode))
}
