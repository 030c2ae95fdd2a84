/*
 * Adapts a boiler flow into a flow of slot card data for one index.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer

class BufferBoilerItemFlow constructor(
    private val upstream: Flow<Boiler?>,
    private val index: Int,
    private val model: BufferDetailViewModel,
    private val buffer: Buffer,
) : Flow<BufferBoilerItemData?> {
    /**
     * Each collection collects upstream through a new BufferBoilerItemCollector, so each boiler
     * becomes one card or one null.
     */
    override suspend fun collect(collector: FlowCollector<BufferBoilerItemData?>) {
        upstream.collect(
            BufferBoilerItemCollector(
                collector,
                index,
                model,
                buffer,
            )
        )
    }
}
