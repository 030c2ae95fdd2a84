/*
 * Turns ChartGraph series into a line chart with time on the x axis, inside a FrameLayout that
 * holds an inflated LineChart. drawChart sets the styling, the marker and the selection listener
 * once, and leaves both y axes off. setData then takes one time slot: the first unit goes to the
 * right axis, the second unit goes to the left axis, and the chart's data is replaced. Calling
 * drawChart after setData turns both y axes off again and resets their minimums. A selection
 * gathers the value at the touched x from every data set and sends it to the registered listener,
 * then clears it after a short delay.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.line

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import binding.LineChartBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import app.ui.util.ResourceText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartFormatters
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightValue
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.applyTextStyle
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.labelCount
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.getUnits
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.withAlpha

@SuppressLint("ViewConstructor")
class LineChartView(context: Context) : FrameLayout(context) {

  /**
   * Wraps the inflated LineChart; it is assigned once in init and read by every method below.
   */
  private val binding: LineChartBinding
  private val unitFormatters = ChartFormatters.UnitFormatters(context)
  private val dateFormatters = ChartFormatters.DateFormatters

  /**
   * Receives overlay data on a selection and null when the overlay should be hidden.
   */
  private var chartValuesHighlightedListener: ((ChartHighlightOverlayData?) -> Unit)? = null

  /**
   * Milliseconds to wait after a selection before the listener gets null.
   */
  private val chartValueSelectionTimeout = 200L
  /**
   * Holds the pending clear so that each new selection cancels the previous one and restarts the
   * 200 ms wait.
   */
  private var clearValueSelectionJob: Job? = null

  init {
    // Inflating with attachToRoot false returns the layout root itself, not this FrameLayout, so
    // the cast below is applied to the chart.
    val view = LayoutInflater.from(context).inflate(R.layout.line_chart_layout, this, false)
      .also(::addView)

    // The layout root must be a LineChart; any other root throws ClassCastException here.
    binding = LineChartBinding(view as LineChart, view)
  }

  /**
   * Returns null for a graph with no values, so the mapNotNull in setData drops it and no empty
   * data set reaches the axis minimum logic.
   */
  private fun getDataSet(graph: ChartGraph, zoneId: ZoneId): LineDataSet? {
    if (graph.values.isNotEmpty()) {
      val dataSet = ArrayList<Entry>(graph.values.size).apply {
        graph.values.forEach { point ->
          val epochSeconds = point.timestamp.atZone(zoneId)
            .toEpochSecond()
            .toFloat()

          // X is epoch seconds stored as a Float; at current epoch values, between 2^30 and 2^31,
          // adjacent floats are 128 seconds apart.
          add(Entry(epochSeconds, point.value.toFloat()))
        }
      }

      return LineDataSet(dataSet, graph.name.resolve(context)).also { lineDataSet ->
        val graphColor = context.getColor(graph.color)

        lineDataSet.color = graphColor
        lineDataSet.setCircleColor(graphColor)
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawIcons(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.highLightColor = context.getColor(R.color.gray_78)
        lineDataSet.enableDashedHighlightLine(12f, 12f, 0f)

        // The area under the line fades from 20% of the graph colour at the top to fully
        // transparent at the bottom.
        lineDataSet.fillDrawable = GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          intArrayOf(graphColor.withAlpha(0.2f), graphColor.withAlpha(0f))
        )

        lineDataSet.fillAlpha = 255
        lineDataSet.setDrawFilled(true)
      }
    }

    return null
  }

  /**
   * Start of the slot's range in epoch seconds, used as the x axis minimum.
   */
  private fun TimeSlotUiElement.TimeSlot.getFrom(zoneId: ZoneId) =
    asStatisticsDateFrameFilter.toSecondsRange(zoneId).first.toLong()

  /**
   * End of the slot's range in epoch seconds, used as the x axis maximum. Every slot except Day is
   * shortened by 30 minutes; for a Week the maximum ends 1800 seconds before the range end.
   */
  private fun TimeSlotUiElement.TimeSlot.getTo(zoneId: ZoneId): Long {
    val statisticsPeriodOffset = when (this) {
      is TimeSlotUiElement.TimeSlot.Day -> 0.minutes
      else -> 30.minutes
    }.inWholeSeconds

    return asStatisticsDateFrameFilter.toSecondsRange(zoneId).second.toLong() - statisticsPeriodOffset
  }

  /**
   * Minimum spacing between x labels in seconds. Day uses 3600, Week and Month use 86400, and Year
   * uses 604800.
   */
  private fun TimeSlotUiElement.TimeSlot.getLabelGranularity() = when (this) {
    is TimeSlotUiElement.TimeSlot.Day -> 1.hours.inWholeSeconds
    is TimeSlotUiElement.TimeSlot.Week -> 1.days.inWholeSeconds
    is TimeSlotUiElement.TimeSlot.Month -> 1.days.inWholeSeconds
    is TimeSlotUiElement.TimeSlot.Year -> 7.days.inWholeSeconds
  }.toFloat()

  /**
   * This can only lower the minimum. It starts at 0 (set in drawChart and setData), so only negative values
   * extend the axis downward.
   */
  private fun updateAxisMinimum(axis: YAxis, dataSet: LineDataSet) {
    val minEntry = dataSet.entries.minOfOrNull { it.y }

    // A null minimum only occurs when there are no entries, and in that case the axis is left
    // untouched.
    minEntry?.let { if (it < axis.axisMinimum) axis.axisMinimum = it }
  }

  fun drawChart(zoneId: ZoneId) {
    binding.lineChart.also { chart ->
      chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        // e is the touched entry. Each data set is asked for its entry at e's x, with no
        // preference for y, so lines that share timestamps are highlighted together.
        override fun onValueSelected(e: Entry?, h: Highlight?) {
          e?.apply {
            val highlights = arrayListOf<Highlight>()
            val valuesToHighlight = arrayListOf<ChartHighlightValue>()
            // Pixel x comes only from the first data set that matches. It is taken from e's own x
            // and y, so the overlay lines up with the touched point.
            var xValue: Int? = null

            binding.lineChart.lineData.dataSets.forEachIndexed { index, dataSet ->
              dataSet.getEntryForXValue(x, Float.NaN)?.let { val2 ->
                highlights.add(
                  Highlight(
                    val2.x,
                    val2.y,
                    0f,
                    0f,
                    index,
                    dataSet.axisDependency
                  )
                )

                // The value is formatted with the axis the data set is bound to, so it shows that
                // axis's unit.
                val axis =
                  if (dataSet.axisDependency == YAxis.AxisDependency.RIGHT) binding.lineChart.axisRight else binding.lineChart.axisLeft

                if (xValue == null) {
                  xValue = binding.lineChart.getTransformer(axis.axisDependency)
                    ?.getPixelForValues(x, y)?.x?.toInt()
                }

                val formattedValue = axis.valueFormatter.getFormattedValue(val2.y, axis)

                formattedValue?.let {
                  valuesToHighlight.add(
                    ChartHighlightValue(
                      ResourceText.fromString(formattedValue),
                      dataSet.color
                    )
                  )
                }
              }
            }

            // The float x is rounded back to whole epoch seconds and shown as local time in
            // zoneId.
            val localDateTime = Instant.ofEpochSecond(x.roundToLong())
              .atZone(zoneId)
              .toLocalDateTime()

            binding.lineChart.highlightValues(highlights.toTypedArray())
            // Falls back to pixel 0 when no transformer gave a position.
            chartValuesHighlightedListener?.invoke(
              ChartHighlightOverlayData(localDateTime, valuesToHighlight, xValue ?: 0)
            )

            // Clears the highlight overlay again shortly after the selection
            clearValueSelectionJob?.cancel()
            // Without a lifecycle owner nothing is launched, so the overlay stays until
            // onNothingSelected or the next selection.
            clearValueSelectionJob = chart.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
              delay(chartValueSelectionTimeout)
              chartValuesHighlightedListener?.invoke(null)
            }
          }
        }

        override fun onNothingSelected() {
          chartValuesHighlightedListener?.invoke(null)
        }
      })

      chart.description.isEnabled = false

      chart.setDrawGridBackground(false)

      chart.setDragEnabled(true)
      chart.setScaleXEnabled(true)
      // Only horizontal zoom is allowed, so the y range set by setData is kept.
      chart.setScaleYEnabled(false)

      chart.legend.isEnabled = false

      chart.setNoDataText("")

      val lineColor = context.getColor(R.color.gray_87)

      val xAxis = chart.xAxis
      xAxis.isEnabled = true
      xAxis.applyTextStyle(chart.context)
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      xAxis.yOffset = 7f
      xAxis.setAvoidFirstLastClipping(true)
      xAxis.axisLineColor = lineColor
      xAxis.enableAxisLineDashedLine(12f, 12f, 0f)
      xAxis.setDrawGridLines(false)

      val axisLeft = chart.axisLeft
      // Both y axes start disabled; setData turns them on only for the units that are present.
      axisLeft.isEnabled = false
      axisLeft.axisMinimum = 0f
      axisLeft.labelCount = 3
      axisLeft.applyTextStyle(chart.context)
      axisLeft.position = YAxis.YAxisLabelPosition.INSIDE_CHART
      axisLeft.setDrawAxisLine(false)
      axisLeft.setDrawGridLines(false)
      axisLeft.gridColor = lineColor
      axisLeft.enableGridDashedLine(12f, 12f, 0f)

      val axisRight: YAxis = chart.axisRight
      axisRight.isEnabled = false
      axisRight.axisMinimum = 0f
      axisRight.labelCount = 3
      axisRight.applyTextStyle(chart.context)
      axisRight.position = YAxis.YAxisLabelPosition.INSIDE_CHART
      axisRight.setDrawAxisLine(false)
      axisRight.gridColor = lineColor
      axisRight.enableGridDashedLine(12f, 12f, 0f)

      // The marker is drawn at highlighted points in place of the circles that getDataSet turns
      // off.
      chart.marker = ChartCircleMarker(chart = chart)
    }
  }

  /**
   * Exposes the inner LineChart itself rather than this wrapper.
   */
  val touchView
    get() = binding.lineChart

  fun setData(graphs: List<ChartGraph>, timeSlot: TimeSlotUiElement.TimeSlot, zoneId: ZoneId) {
    val lineChart = binding.lineChart

    val units = graphs.getUnits(context)

    // The first unit gets the right axis, with a formatter for that unit, and the axis is enabled.
    units.firstOrNull()?.let { unit ->
      lineChart.axisRight.apply {
        valueFormatter = unitFormatters.getFormatter(unit.resolve(context))
      }.let { lineChart.axisRight.isEnabled = true }
    }

    // The second unit gets the left axis; with fewer than two units the left axis is disabled.
    units.getOrNull(1)?.let { unit ->
      lineChart.axisLeft.apply {
        valueFormatter = unitFormatters.getFormatter(unit.resolve(context))
      }.let { lineChart.axisLeft.isEnabled = true }
    } ?: lineChart.axisLeft.let { it.isEnabled = false }

    lineChart.xAxis.apply {
      isEnabled = true
      // Forcing the label count spreads the labels evenly from the slot start to the slot end.
      setLabelCount(timeSlot.labelCount, true)
      granularity = timeSlot.getLabelGranularity()
      isGranularityEnabled = true
      axisMinimum = timeSlot.getFrom(zoneId).toFloat()
      axisMaximum = timeSlot.getTo(zoneId).toFloat()

      dateFormatters.getFormatter(timeSlot).also { formatter ->
        valueFormatter = formatter
      }
    }

    // Minimums are reset to 0 before the data sets are built, because updateAxisMinimum can only
    // lower them. This keeps a negative minimum from earlier data from lasting.
    lineChart.axisRight.axisMinimum = 0f
    lineChart.axisLeft.axisMinimum = 0f

    val dataSets = graphs
      .mapNotNull { graph ->
        getDataSet(graph, zoneId)?.let { dataSet ->
          when (graph.unit) {
            // A graph is matched by comparing its unit with the first two units. A graph with any
            // other unit keeps the data set's existing axis dependency and gets no minimum update.
            units.firstOrNull() -> {
              updateAxisMinimum(axis = lineChart.axisRight, dataSet)
              YAxis.AxisDependency.RIGHT
            }

            units.getOrNull(1) -> {
              updateAxisMinimum(axis = lineChart.axisLeft, dataSet)
              YAxis.AxisDependency.LEFT
            }

            else -> null
          }?.apply { dataSet.axisDependency = this }
          dataSet
        }
      }

    // Old data and highlights are cleared, and the zoom is called with the current scale factors
    // negated, all before the new data is assigned.
    lineChart.clear()
    lineChart.zoom(-lineChart.scaleX, -lineChart.scaleY, 0f, 0f)
    lineChart.data = LineData(dataSets)
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  fun setOnChartValuesHighlightedListener(callback: (ChartHighlightOverlayData?) -> Unit) {
    chartValuesHighlightedListener = callback
  }
}
