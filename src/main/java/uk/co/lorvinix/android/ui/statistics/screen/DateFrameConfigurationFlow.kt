/*
 * Turns statistics screen states into their date frame configurations, one per state; each collect
 * call starts its own collection of the upstream flow.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable

class DateFrameConfigurationFlow(
    private val upstream: Flow<StatisticsUiState>,
) : Flow<Loadable<DateFrameConfiguration>> {
    override suspend fun collect(
        collector: FlowCollector<Loadable<DateFrameConfiguration>>
    ) {
        upstream.collect(DateFrameConfigurationCollector(collector))
    }
}
