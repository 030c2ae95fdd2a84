/*
 * Starts the repository's full load of the item with the Oids loaded so far, forwards everything
 * that load emits to the collector, and suspends until it completes.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

class StartFullReloadFlatMapLatest<T : ISystemComponent>(
    private val repository: SystemComponentRepository<T>,
    private val system: SystemModel,
    private val item: T
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, loaded: Array<Oids>) {
        collector.emitAll(repository.startLoading(system, item, loaded))
    }
}
