package uk.co.lorvinix.android.ui.statistics.screen

import app.ui.util.ResourceText
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState

/**
 * If all four sections are LoadingStates, showEmptyState and showFullScreenLoading are both true.
 * Once dateFrameConfiguration is a multi-value, it must wrap a DateFrameConfiguration, or
 * showEmptyState's cast throws.
 */
data class StatisticsUiState(
    val systemId: String? = null,

    val locationAndTemperatureText: LocalizedText = ResourceText.of(""),

    val dateFrameConfiguration: Loadable<DateFrameConfiguration> = Loadable.Loading(),
    val chart: Loadable<ChartUiState> = Loadable.Loading(),
    val timeFrameTiles: Loadable<List<StatisticsTimeFrameTile>> = Loadable.Loading(),
    val singleValueTiles: Loadable<List<SingleValueStatisticsTile>> = Loadable.Loading(),
) {
    // Empty when nothing has been requested yet, or when the loaded configuration has no time periods.
    val showEmptyState: Boolean
        get() = listOf(dateFrameConfiguration, chart, timeFrameTiles, singleValueTiles).all { it is Loadable.Loading } ||
            dateFrameConfiguration is Loadable.Value &&
            dateFrameConfiguration.value.timePeriods.isEmpty()

    // Full screen loading while every section is either loading or not yet requested.
    val showFullScreenLoading: Boolean
        get() = listOf(dateFrameConfiguration, chart, timeFrameTiles, singleValueTiles)
            .all { it is Loadable.Loading }
}
