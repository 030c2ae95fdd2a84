/*
 * Pairs a chart component with its selectable graph options; it is parcelable so it can go into an
 * Android Bundle.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComponentWithChartGraphOptions(
    val component: ChartComponent,
    val options: List<ChartGraphOption>,
) : Parcelable
