/*
 * Shows the given time periods as a tab row that highlights selectedTimePeriod and hands each
 * selection straight to onPeriodSelected. It only maps TimePeriod onto StatisticsTabRow's generic
 * entry parameters and keeps no state of its own.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRow
import uk.co.lorvinix.android.ui.statistics.screen.TimePeriod

@Composable
internal fun TimePeriodSelector(
    modifier: Modifier = Modifier,
    timePeriods: List<TimePeriod>,
    selectedTimePeriod: TimePeriod,
    onPeriodSelected: (TimePeriod) -> Unit
) {
    StatisticsTabRow(
        modifier = modifier,
        entries = timePeriods,
        selectedEntry = selectedTimePeriod,
        onEntrySelected = onPeriodSelected,
    )
}
