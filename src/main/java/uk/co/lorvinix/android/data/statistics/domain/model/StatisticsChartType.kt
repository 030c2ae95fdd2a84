/*
 * Sorts statistics chart kinds into graph charts (line, bar) and tile cards (states, progress,
 * water), all parcelable so they can be put into Android bundles. fromString maps lowercase
 * hyphenated keys to a constant.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface StatisticsChartType : Parcelable {
    @Parcelize
    enum class GraphChart : StatisticsChartType {
        LineChart,
        BarChart,
    }

    @Parcelize
    enum class TileChart : StatisticsChartType {
        StatesCard,
        ProgressCard,
        WaterCard,
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, and any other string gives null.
         */
        fun fromString(value: String): StatisticsChartType? =
            when (value) {
                "line-chart" -> GraphChart.LineChart
                "bar-chart" -> GraphChart.BarChart
                "progress-card" -> TileChart.ProgressCard
                "water-card" -> TileChart.WaterCard
                "states-card" -> TileChart.StatesCard
                else -> null
            }
    }
}
