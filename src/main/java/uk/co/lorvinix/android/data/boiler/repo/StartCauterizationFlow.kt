/*
 * Adapts an upstream flow of arbitrary values into a Unit flow by sending every collection through
 * a StartCauterizationCollector that wraps the downstream collector.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartCauterizationFlow(private val upstream: Flow<@JvmSuppressWildcards Any?>) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(StartCauterizationCollector(collector))
    }
}
