package uk.co.lorvinix.android.data.statistics.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable

class SystemStatisticsFlow(
    private val upstream: Flow<Pair<String, Loadable>?>,
    private val systemId: String
) : Flow<Loadable?> {

    // Passes on the update only when it belongs to this system, otherwise null
    override suspend fun collect(collector: FlowCollector<Loadable?>) {
        // Emits once per upstream value; a null pair also yields null.
        upstream.collect { pair ->
            collector.emit(pair?.second.takeIf { pair?.first == systemId })
        }
    }
}
