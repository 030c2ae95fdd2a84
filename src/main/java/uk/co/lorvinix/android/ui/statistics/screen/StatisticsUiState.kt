package uk.co.lorvinix.android.ui.statistics.screen

import app.ui.util.ResourceText
import util.isMultiValue
import tariff.Loadable
import tariff.Loading
import tariff.LoadingStates
import tariff.MultiValue
import text.holder.LocalizedText

/**
 * If all four sections are LoadingStates, showEmptyState and showFullScreenLoading are both true.
 * Once dateFrameConfiguration is a multi-value, it must wrap a DateFrameConfiguration, or
 * showEmptyState's cast throws.
 */
data class StatisticsUiState(
    val systemId: String? = null,

    val locationAndTemperatureText: LocalizedText = ResourceText.of(""),

    val dateFrameConfiguration: Loadable = LoadingStates.empty,
    val chart: Loadable = LoadingStates.empty,
    val timeFrameTiles: Loadable = LoadingStates.empty,
    val singleValueTiles: Loadable = LoadingStates.empty,
) {
    // Empty when nothing has been requested yet, or when the loaded configuration has no time periods.
    val showEmptyState: Boolean
        get() = listOf(dateFrameConfiguration, chart, timeFrameTiles, singleValueTiles).all { it is LoadingStates } ||
            dateFrameConfiguration.isMultiValue() &&
            ((dateFrameConfiguration as MultiValue).value as DateFrameConfiguration).timePeriods.isEmpty()

    // Full screen loading while every section is either loading or not yet requested.
    val showFullScreenLoading: Boolean
        get() = listOf(dateFrameConfiguration, chart, timeFrameTiles, singleValueTiles)
            .all { it is Loading || it is LoadingStates }
}
