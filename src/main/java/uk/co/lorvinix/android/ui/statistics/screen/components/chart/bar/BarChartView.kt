/*
 * Shows a list of ChartGraph series as a bar chart and reports tapped bars to one listener.
 * drawChart sets up the axes, the rounded renderer and the selection listener. setData turns each
 * graph into a data set, binds up to two units to the right and left axes, groups the bars when
 * there are several sets, and resets the zoom. Because drawChart turns both y axes off, calling it
 * after setData would hide the axes that setData turned on. A selection sends every series' value
 * at the tapped position to the listener and clears it again after a short delay.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import ui.binding.BarChartBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import text.holder.LiteralStringHolder
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartFormatters
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.DateIndexFormattersInput
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightValue
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.applyTextStyle
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.labelCount
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.getUnits
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.coerceInList

@SuppressLint("ViewConstructor")
class BarChartView(context: Context) : FrameLayout(context) {
    /**
     * The binding is inflated straight into this FrameLayout, so vb.barChart is the only child.
     */
    private val vb: BarChartBinding = BarChartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Axis values are formatted with one decimal place through the unit-specific formatters.
     */
    private val unitFormatters: ChartFormatters.UnitFormatters = ChartFormatters.UnitFormatters(context, "%.1f")
    private val dateFormatters = ChartFormatters.DateIndexFormatters

    /**
     * This is the pending job that clears the highlight overlay. It is cancelled on every new
     * selection, so only the newest timer fires.
     */
    private var clearValueSelectionJob: Job? = null
    private var chartValuesHighlightedListener: ((ChartHighlightOverlayData?) -> Unit)? = null

    /**
     * This is in milliseconds, as passed to delay.
     */
    private val chartValueSelectionTimeout: Long = 400L

    /**
     * Returns null for a graph with no values, so setData's mapNotNull drops it. The x value is
     * the position in the list, not the time: the third value gets x = 2.
     */
    private fun getDataSet(graph: ChartGraph, zoneId: ZoneId): BarDataSet? {
        if (graph.values.isEmpty()) {
            return null
        }
        // Each entry keeps its epoch second as data so the time can be restored on highlight
        val entries = graph.values.mapIndexed { index, (date, value) ->
            val dateTime = date.atZone(zoneId)
            // The epoch second stored as entry data is read back as a Long by the selection
            // listener and by setData's axis labels.
            BarEntry(index.toFloat(), value.toFloat(), dateTime.toEpochSecond())
        }
        val dataSet = BarDataSet(entries, graph.name.resolve(context))
        dataSet.color = context.getColor(graph.color)
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.highLightColor = context.getColor(R.color.text_highlight)
        // RIGHT is the default here. setData reassigns LEFT for a graph whose unit is the second
        // unit.
        dataSet.axisDependency = AxisDependency.RIGHT

        return dataSet
    }

    /**
     * zoneId is captured by the selection listener to turn each entry's epoch second back into
     * local time.
     */
    fun drawChart(zoneId: ZoneId) {
        // General lines
        vb.barChart.description.isEnabled = false
        vb.barChart.setDrawGridBackground(false)
        vb.barChart.isDragEnabled = true
        vb.barChart.isScaleXEnabled = true
        vb.barChart.isScaleYEnabled = false
        vb.barChart.legend.isEnabled = false
        vb.barChart.setNoDataText("")

        // Bottom axes
        vb.barChart.xAxis.run {
            isEnabled = true
            applyTextStyle(vb.barChart.context)

            position = XAxisPosition.BOTTOM
            yOffset = 7f
            axisLineColor = vb.barChart.context.getColor(R.color.text_grey_alpha_60)

            // No grid lines
            enableAxisLineDashedLine(12f, 12f, 0f)
            setDrawGridLines(false)
        }

        // Left axes
        vb.barChart.axisLeft.run {
            // Stays off until setData finds a second unit.
            isEnabled = false
            // A zero minimum keeps every bar rising from a common baseline.
            axisMinimum = 0f
            labelCount = 3
            applyTextStyle(vb.barChart.context)

            setPosition(YAxisLabelPosition.INSIDE_CHART)

            // No axis line
            setDrawAxisLine(false)

            // Horizontal grid lines
            setDrawGridLines(false)
            gridColor = vb.barChart.context.getColor(R.color.text_grey_alpha_60)
            enableGridDashedLine(12f, 12f, 0f)
        }

        // Right axes
        vb.barChart.axisRight.run {
            // Turned on by setData when at least one unit exists.
            isEnabled = false
            axisMinimum = 0f
            labelCount = 3
            applyTextStyle(vb.barChart.context)

            setPosition(YAxisLabelPosition.INSIDE_CHART)

            // No axis line
            setDrawAxisLine(false)

            // Horizontal grid lines
            gridColor = vb.barChart.context.getColor(R.color.text_grey_alpha_60)
            enableGridDashedLine(12f, 12f, 0f)
        }

        // Make bars rounded
        vb.barChart.renderer = RoundedGradientBarChartRenderer(
            vb.barChart,
            vb.barChart.animator,
            vb.barChart.viewPortHandler,
            8f
        )

        // Value highlight
        vb.barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(
                entry: Entry?,
                h: Highlight?
            ) {
                // A null entry is ignored and leaves any current overlay in place.
                entry ?: return

                val highlightValues = mutableListOf<ChartHighlightValue>()
                var xIndex: Int? = null

                // Finds which data set the tapped entry belongs to by comparing it with each set's
                // entry at the same x. The bar offsets below are measured from this index.
                val index = vb.barChart.barData.dataSets.indexOfFirst { it.getEntryForXValue(entry.x, Float.NaN) == entry }.coerceInList(vb.barChart.barData.dataSets)
                vb.barChart.barData.dataSets.mapIndexedNotNull { iIndex, iDataSet ->
                    // Bars of the same group sit side by side, shifted by the bar width
                    val entryForIDataSet = iDataSet.getEntryForXValue(
                        if (iIndex < index) {
                            // Example with two sets: the width is (0.8 - 0.1) / 2 = 0.35. Tapping
                            // set 1 at x = 3.0 looks up set 0 near 2.65.
                            entry.x - (vb.barChart.barData.barWidth * (index - iIndex))
                        } else if (iIndex > index) {
                            entry.x + (vb.barChart.barData.barWidth * (iIndex - index))
                        } else {
                            entry.x
                        },
                        Float.NaN
                    )

                    if (entryForIDataSet != null) {
                        val axis = if (iDataSet.axisDependency == AxisDependency.RIGHT) vb.barChart.axisRight else vb.barChart.axisLeft
                        // The overlay x is taken only once, from the first set that has an entry,
                        // using the tapped entry's own x and y in that set's axis pixel space.
                        if (xIndex == null) {
                            xIndex = vb.barChart.getTransformer(axis.axisDependency)?.getPixelForValues(entry.x, entry.y)?.x?.toInt()
                        }

                        // Each value is formatted by the axis its set depends on, so it carries
                        // that axis's unit. A null text adds nothing.
                        axis.valueFormatter.getFormattedValue(entryForIDataSet.y, axis)?.let { text ->
                            highlightValues.add(
                                ChartHighlightValue(
                                    formattedValue = LiteralStringHolder(text),
                                    color = iDataSet.color
                                )
                            )
                        }
                    } else {
                        null
                    }
                }

                // The timestamp is null if the entry data is not a Long.
                val time = (entry.data as? Long)?.let {
                    Instant.ofEpochSecond(it).atZone(zoneId).toLocalDateTime()
                }
                chartValuesHighlightedListener?.invoke(
                    ChartHighlightOverlayData(
                        timestamp = time,
                        values = highlightValues,
                        xPositionWithinChart = xIndex ?: 0
                    )
                )

                clearValueSelectionJob?.cancel()
                // Without a lifecycle owner no job starts, and the overlay is not cleared
                // automatically. Otherwise it is cleared 400 ms after the last selection.
                clearValueSelectionJob = this@BarChartView.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                    delay(chartValueSelectionTimeout)
                    chartValuesHighlightedListener?.invoke(null)
                }
            }

            override fun onNothingSelected() {
                // Deselecting clears the overlay at once, with no delay.
                chartValuesHighlightedListener?.invoke(null)
            }
        })
    }

    /**
     * Exposes the inner chart so callers can attach touch handling to it.
     */
    fun getTouchView(): BarChart {
        return vb.barChart
    }

    fun setData(
        graphs: List<ChartGraph>,
        timeSlot: TimeSlotUiElement.TimeSlot,
        zoneId: ZoneId
    ) {
        // The first unit goes to the right axis and the second to the left. If units is empty, the
        // right axis keeps whatever state it had before.
        val units = graphs.getUnits(context)
        units.firstOrNull()?.run {
            vb.barChart.axisRight.valueFormatter = unitFormatters.getFormatter(resolve(context))
            vb.barChart.axisRight.isEnabled = true
        }
        units.getOrNull(1)?.run {
            vb.barChart.axisLeft.valueFormatter = unitFormatters.getFormatter(resolve(context))
            vb.barChart.axisLeft.isEnabled = true
        } ?: run {
            vb.barChart.axisLeft.isEnabled = false
        }

        val dataSets = graphs.mapNotNull {
            getDataSet(it, zoneId)?.apply {
                // A graph whose unit matches neither of the first two keeps the RIGHT dependency
                // set in getDataSet.
                if (it.unit == units.firstOrNull()) {
                    axisDependency = AxisDependency.RIGHT
                } else if (it.unit == units.getOrNull(1)) {
                    axisDependency = AxisDependency.LEFT
                }
            }
        }

        val barData = BarData(dataSets)

        if (dataSets.size > 1) {
            // Example with three sets: the width is (0.8 - 0.15) / 3 ≈ 0.217. groupBars then spans
            // 0.2 + 3 × (0.217 + 0.05) = 1.0, so each group fills exactly one x unit, from i - 0.5
            // to i + 0.5.
            barData.barWidth = (0.8f - (dataSets.size * 0.05f)) / dataSets.size
            barData.groupBars(-0.5f, 0.2f, 0.05f)
        } else {
            // A single set is not grouped, so each bar stays centred on its index with half the
            // slot left empty.
            barData.barWidth = 0.5f
        }

        // Labels come from the first set only, assuming every set lines up with it index by index.
        val xAxisTimes = dataSets.firstOrNull()?.entries?.mapNotNull { entry ->
            (entry.data as? Long)?.let {
                Instant.ofEpochSecond(it).atZone(zoneId).toLocalDateTime()
            }
        } ?: emptyList()

        vb.barChart.xAxis.isEnabled = true
        vb.barChart.xAxis.labelCount = timeSlot.labelCount
        // A granularity of 1 keeps labels on whole indices, which map to positions in xAxisTimes.
        vb.barChart.xAxis.granularity = 1f
        vb.barChart.xAxis.isGranularityEnabled = true
        vb.barChart.xAxis.valueFormatter = dateFormatters.getFormatter(
            DateIndexFormattersInput(
                timeSlot = timeSlot,
                timestamps = xAxisTimes
            )
        )

        // Clearing removes the old data and highlights before the zoom is reset.
        vb.barChart.clear()

        // Reset zoom
        vb.barChart.zoom(-vb.barChart.scaleX, -vb.barChart.scaleY, 0f, 0f)

        vb.barChart.data = barData
        // Makes the chart recompute its ranges from the new data before it redraws.
        vb.barChart.notifyDataSetChanged()
    }

    fun setOnChartValuesHighlightedListener(callback: (ChartHighlightOverlayData?) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        chartValuesHighlightedListener = callback
    }
}
