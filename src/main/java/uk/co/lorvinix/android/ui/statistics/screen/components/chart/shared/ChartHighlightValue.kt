package uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared

import text.holder.LocalizedText

/**
 * Represents a highlight value to be displayed for a user interaction, typically when a user taps
 * on a specific data point or region on a chart.
 *
 * This class is used to hold the formatted value and its associated color to be highlighted in
 * the UI.
 *
 * @property formattedValue The value that is fully formatted as a [LocalizedText], which includes
 *                          both the number and its unit, ready for display in the UI.
 * @property color The color associated with this value, typically used for visual differentiation
 *                 in the chart or highlighted region.
 */
data class ChartHighlightValue (
    val formattedValue: LocalizedText,
    val color: Int
)
