/*
 * One plotted sample: a numeric value at a local date and time, with no zone.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import org.threeten.bp.LocalDateTime

data class ChartGraphValuePoint(
    val timestamp: LocalDateTime,
    val value: Double,
)
