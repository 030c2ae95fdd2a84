/*
 * Pairs each custom-package tab with its label resource and the chart type it shows, so it can
 * fill StatisticsTabRow and be found again from a chart type.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsChartType
import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRowEntry

enum class CustomPackageType(
    override val stringRes: Int,
    val chartType: StatisticsChartType,
) : StatisticsTabRowEntry {
    HISTORY(
        R.string.custompackage_history,
        StatisticsChartType.GraphChart.LineChart,
    ),
    SUMS(
        R.string.custompackage_sum,
        StatisticsChartType.GraphChart.BarChart,
    );

    companion object {
        fun byChartType(
            chartType: StatisticsChartType?
        ): CustomPackageType? {
            // Returns the first entry in declaration order whose chartType matches; a null or
            // unmatched chart type returns null.
            return entries.firstOrNull { it.chartType == chartType }
        }
    }
}
