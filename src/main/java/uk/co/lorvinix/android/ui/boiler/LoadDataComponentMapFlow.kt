/*
 * Wraps a flow of buffer lists so that collecting it collects the upstream and receives, for each
 * list, the component's matching buffer or null.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.SystemComponent

class LoadDataComponentMapFlow(
    private val upstream: Flow<List<Buffer>>,
    private val model: SystemComponent
) : Flow<Buffer?> {
    override suspend fun collect(collector: FlowCollector<Buffer?>) {
        upstream.collect(LoadDataComponentMapCollector(collector, model))
    }
}
