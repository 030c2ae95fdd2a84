package uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared

import org.threeten.bp.LocalDateTime

/**
 * Data class that represents the data required to display an overlay on the chart when a user
 * highlights a specific point or region on the chart.
 *
 * This class stores the timestamp of the highlighted data, a list of associated values, and the
 * x-position of the highlighted point within the chart. It is used to render information in an overlay
 * when a user interacts with a chart, typically by tapping or hovering over a data point.
 *
 * @property timestamp The timestamp associated with the highlighted data point, represented as a [LocalDateTime].
 * @property values A list of [ChartHighlightValue] representing the values and their corresponding colors
 *                  to be displayed for each data series at the highlighted point.
 * @property xPositionWithinChart The x-coordinate of the highlighted point within the chart's bounds.
 */
data class ChartHighlightOverlayData(
    val timestamp: LocalDateTime?,
    val values: List<ChartHighlightValue>,
    val xPositionWithinChart: Int
)
