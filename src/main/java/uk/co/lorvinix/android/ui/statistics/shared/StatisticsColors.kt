/*
 * Cycles a fixed palette of six color resource IDs by index.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import uk.co.lorvinix.android.R

object StatisticsColors {
    private val graphColors = listOf(
        R.color.graph_blue,
        R.color.graph_red,
        R.color.graph_green,
        R.color.graph_purple,
        R.color.graph_orange,
        R.color.graph_brown,
    )

    fun colorByIndex(index: Int): Int {
        // Index 7 wraps to red; a negative index leaves a negative remainder, which falls back to
        // brown.
        return graphColors.getOrNull(index % graphColors.size) ?: graphColors.last()
    }
}
