/*
 * Forwards every value from the repository's loadRemainingOids for the item, given the Oids
 * already loaded, to the collector, and suspends until that flow completes.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

class StartLoadingFlatMapLatest<T : ISystemComponent>(
    private val repository: SystemComponentRepository<T>,
    private val system: SystemModel,
    private val item: T
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, loaded: Array<Oids>) {
        collector.emitAll(repository.loadRemainingOids(system, item, loaded))
    }
}
