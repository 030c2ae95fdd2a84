/*
 * Handles one batch of already loaded Oids by stopping the repository's updating of the item. It
 * then either marks the item fully updating and forwards the repository's loading flow, or emits a
 * single true.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

class ReloadPartiallyFlatMapLatest<T : ISystemComponent>(
    private val repository: SystemComponentRepository<T>,
    private val item: T,
    private val fullyUpdate: Boolean,
    private val system: SystemModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, loaded: Array<Oids>) {
        repository.stopUpdating(item)
        val local: Flow<Any> =
            if (fullyUpdate && repository.shouldUpdate(item, false)) {
                repository.setFullyUpdating(item)
                repository.startLoading(system, item, loaded)
            } else {
                flowOf(true)
            }
        collector.emitAll(local)
    }
}
