/*
 * Turns each selected time period into a paging source whose first date depends on the period,
 * then emits it, so each upstream value yields exactly one source.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.ui.statistics.screen.components.DayPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.MonthPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.WeekPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.YearPagingSource
import kotlin.ranges.coerceAtLeast

/**
 * Maps each selected time period to a paging source whose first date
 * is never earlier than the statistics start date.
 */

class TimeSlotPagingSourceCollector(
    private val downstream: FlowCollector<TimeSlotPagingSource>,
    private val viewModel: StatisticsViewModel,
) : FlowCollector<TimePeriod> {
    override suspend fun emit(value: TimePeriod) {
        val transformed: TimeSlotPagingSource = when (value) {
            // Starts 29 days before today; coerceAtLeast picks the later of that and the start
            // date, so statistics begun 10 days ago start there.
            TimePeriod.DAY -> DayPagingSource(
                LocalDate.now().minusDays(29)
                    .coerceAtLeast(viewModel.statisticsStartDate),
            )
            // Same clamping, reaching back 51 weeks.
            TimePeriod.WEEK -> WeekPagingSource(
                LocalDate.now().minusWeeks(51)
                    .coerceAtLeast(viewModel.statisticsStartDate),
            )
            // Same clamping, reaching back 11 months.
            TimePeriod.MONTH -> MonthPagingSource(
                LocalDate.now().minusMonths(11)
                    .coerceAtLeast(viewModel.statisticsStartDate),
            )
            // Years are not clamped; the source starts at the statistics start date itself.
            TimePeriod.YEAR -> YearPagingSource(viewModel.statisticsStartDate)
        }
        downstream.emit(transformed)
    }
}
