/*
 * Narrows each list of buffers from upstream to the one buffer that belongs to the given
 * component, and passes that buffer downstream.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.SystemComponent

class LoadDataComponentMapCollector(
    private val flow: FlowCollector<Buffer?>,
    private val model: SystemComponent
) : FlowCollector<List<Buffer>> {
    override suspend fun emit(values: List<Buffer>) {
        // The first buffer with a matching node id wins, and an empty list or one with no match
        // emits null.
        val buffer = values.firstOrNull { it.nodeId == model.nodeId }
        flow.emit(buffer)
    }
}
