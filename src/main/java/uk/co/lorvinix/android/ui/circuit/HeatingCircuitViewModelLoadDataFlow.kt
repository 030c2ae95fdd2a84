/*
 * Wraps a Circuit flow. Each collection passes values through
 * HeatingCircuitViewModelLoadDataCircuitCollector, which sets each circuit's boilers from the
 * repository before emitting it downstream.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.circuit.model.Circuit

class HeatingCircuitViewModelLoadDataFlow(
    private val upstream: Flow<Circuit>,
    private val viewModel: HeatingCircuitViewModel
) : Flow<Circuit> {
    override suspend fun collect(collector: FlowCollector<Circuit>) {
        upstream.collect(HeatingCircuitViewModelLoadDataCircuitCollector(collector, viewModel))
    }
}
