/*
 * Logs the size of each array it receives, then passes it on behind the loaded Oids.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.Oids

class ReloadPartiallyMapCollector(
    private val collector: FlowCollector<Array<Oids>>,
    private val repository: SystemComponentRepository<*>,
    private val item: ISystemComponent,
    private val loaded: Array<Oids>
) : FlowCollector<Array<Oids>> {
    override suspend fun emit(value: Array<Oids>) {
        repository.logEvent(" extra", item, " - got " + value.size)
        // The + builds a new array, so two loaded plus three received emits five, with loaded
        // first.
        collector.emit((loaded + value))
    }
}
