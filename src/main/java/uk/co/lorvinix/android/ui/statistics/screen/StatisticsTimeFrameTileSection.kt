/*
 * Holds one named, coloured section of a statistics time-frame tile, starting at a given time of
 * day.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import text.holder.LocalizedText
import org.threeten.bp.LocalTime

data class StatisticsTimeFrameTileSection(
    val name: LocalizedText,
    val color: Int,
    val startTime: LocalTime,
)
