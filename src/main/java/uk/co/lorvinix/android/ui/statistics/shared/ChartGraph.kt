/*
 * Pairs a graph's value points with its private metadata, and exposes only the name, unit and
 * color taken from that metadata.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import androidx.annotation.ColorInt
import text.holder.LocalizedText

data class ChartGraph(
    private val metadata: ChartGraphMetadata,
    val values: List<ChartGraphValuePoint>,
) {
    val name: LocalizedText
        get() = metadata.name

    val unit
        get() = metadata.unit

    @get:ColorInt
    val color: Int
        get() = metadata.color
}
