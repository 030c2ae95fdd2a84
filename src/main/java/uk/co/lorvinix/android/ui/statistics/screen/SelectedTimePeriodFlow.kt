/*
 * Narrows a flow of date frame configurations to their selected time periods, skipping values
 * without one; each collect re-collects the upstream.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable

class SelectedTimePeriodFlow(
    private val upstream: Flow<Loadable<DateFrameConfiguration>>,
) : Flow<TimePeriod> {
    override suspend fun collect(collector: FlowCollector<TimePeriod>) {
        upstream.collect(SelectedTimePeriodCollector(collector))
    }
}
