/*
 * Draws a filled circle with a white outline at a highlighted chart point, filled with the
 * highlighted data set's first colour. refreshContent swaps the fill paint before the circle is
 * drawn. getOffsetForDrawingAtPoint shifts the shared offset so the marker box stays within the
 * chart. The chart's size is read through a weak reference, and those limits are skipped once the
 * chart has been collected.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.line

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import uk.co.lorvinix.android.R
import java.lang.ref.WeakReference

class ChartCircleMarker(
    private val radius: Float = 10f, chart: Chart<*>,
) : IMarker {
    private val weakChart = WeakReference<Chart<*>>(chart)
    private val offset = MPPointF(-radius, -radius)
    private val size = FSize(radius, radius)
    private var circlePaint = createCirclePaint(chart.context.getColor(R.color.md_theme_onSurface))
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }

    private fun createCirclePaint(color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = color
        }
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        canvas?.drawCircle(posX, posY, radius, circlePaint)
        // The stroke uses the same radius and is drawn after the fill, so the outline straddles
        // the fill's edge.
        canvas?.drawCircle(posX, posY, radius, borderPaint)
    }

    override fun getOffset(): MPPointF = offset

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Mutates and returns the shared offset, so one call's result becomes the next call's
        // starting point. With radius 10 and posX 4, 4 - 10 < 0, so x becomes -4.
        offset.apply {
            val chart = weakChart.get()
            if (posX + x < 0) {
                x = -posX
            } else if (chart != null && posX + size.width + x > chart.width) {
                x = chart.width - posX - size.width
            }
            if (posY + y < 0) {
                y = -posY
            } else if (chart != null && posY + size.height + y > chart.height) {
                y = chart.height - posY - size.height
            }

            return this
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The previous paint is kept when the chart is gone, the data set index has no set, or the
        // set has no colours.
        highlight?.let {
            val index = it.dataSetIndex
            weakChart.get()?.data?.dataSets?.getOrNull(index)?.colors
                ?.firstOrNull()?.let { color -> circlePaint = createCirclePaint(color) }
        }
    }
}
