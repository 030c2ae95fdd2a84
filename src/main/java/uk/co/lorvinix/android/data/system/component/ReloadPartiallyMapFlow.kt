/*
 * Maps an upstream flow of Oids arrays lazily. Nothing runs until collect is called, and each
 * collection wraps the collector in a fresh ReloadPartiallyMapCollector so every array arrives
 * prefixed with loaded.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.Oids

class ReloadPartiallyMapFlow(
    private val upstream: Flow<Array<Oids>>,
    private val repository: SystemComponentRepository<*>,
    private val item: ISystemComponent,
    private val loaded: Array<Oids>
) : Flow<Array<Oids>> {
    override suspend fun collect(collector: FlowCollector<Array<Oids>>) {
        upstream.collect(
            ReloadPartiallyMapCollector(
                collector,
                repository,
                item,
                loaded
            )
        )
    }
}
