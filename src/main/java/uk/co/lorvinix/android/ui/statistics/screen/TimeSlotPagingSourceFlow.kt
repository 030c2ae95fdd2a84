/*
 * Maps a flow of time periods to paging sources, one per period emitted, built against the view
 * model's statistics start date at emission time.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPagingSource

class TimeSlotPagingSourceFlow(
    private val upstream: Flow<TimePeriod>,
    private val viewModel: StatisticsViewModel,
) : Flow<TimeSlotPagingSource> {
    override suspend fun collect(
        collector: FlowCollector<TimeSlotPagingSource>,
    ) {
        upstream.collect(TimeSlotPagingSourceCollector(collector, viewModel))
    }
}
