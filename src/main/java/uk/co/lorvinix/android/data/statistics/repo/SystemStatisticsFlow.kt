package uk.co.lorvinix.android.data.statistics.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics

class SystemStatisticsFlow(
    private val upstream: Flow<Pair<String, Loadable<Statistics>>?>,
    private val systemId: String
) : Flow<Loadable<Statistics>?> {

    // Passes on the update only when it belongs to this system, otherwise null
    override suspend fun collect(collector: FlowCollector<Loadable<Statistics>?>) {
        // Emits once per upstream value; a null pair also yields null.
        upstream.collect { pair ->
            collector.emit(pair?.second.takeIf { pair?.first == systemId })
        }
    }
}
