/*
 * Draws bar data sets as bars with rounded top corners and a vertical gradient fill, and draws
 * highlights as darkened, translucent overlays of the same shape. drawDataSet lets the inherited
 * bar buffer turn entries into pixel rectangles, then draws each visible one through a shared
 * path. drawHighlighted builds each highlight rectangle from entry values instead, using
 * computeHighlightTopBottom for stacked segments, and only then maps it to pixels. The path and
 * rectangle fields are reset before every bar rather than reallocated, so both draw methods rely
 * on not running at the same time.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * cornerRadius is applied after values have been mapped to pixels, so it is a canvas radius in
 * pixels.
 */
class RoundedGradientBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * barPath and rectF serve only drawDataSet, and highlightPath and highlightRectF serve only
     * drawHighlighted.
     */
    private val barPath = Path()
    private val rectF = RectF()

    private val highlightPath = Path()
    private val highlightRectF = RectF()

    // Returns (top, bottom) in value space for the highlighted stack segment,
    // or for the whole bar when the entry is not stacked.
    private fun computeHighlightTopBottom(e: BarEntry, stackIndex: Int): Pair<Float, Float> {
        // Example: yVals [2, -1, 3] with stackIndex 2 gives (5, 2), and stackIndex 1 gives (0,
        // -1); positive and negative segments stack away from zero separately.
        val vals = e.yVals
        if (vals != null && stackIndex in vals.indices) {
            var positiveSum = 0f
            var negativeSum = 0f
            vals.forEachIndexed { i, v ->
                if (v >= 0) {
                    when {
                        i < stackIndex -> positiveSum += v
                        i == stackIndex -> {
                            // The segment's base is the sum of the earlier positive values, and
                            // its top adds this value.
                            val base = positiveSum
                            positiveSum += v
                            return positiveSum to base
                        }
                    }
                } else {
                    when {
                        i < stackIndex -> negativeSum += v
                        i == stackIndex -> {
                            // For a negative segment the base lies above and the running sum
                            // below, so base comes first as the top.
                            val base = negativeSum
                            negativeSum += v
                            return base to negativeSum
                        }
                    }
                }
            }
            return e.y to 0f
        }
        // Top is always the larger value, so a negative bar spans from 0 down to y.
        return if (e.y >= 0) e.y to 0f else 0f to e.y
    }

    private fun darkenColor(color: Int, factor: Float): Int {
        // Scales each channel toward black and drops alpha; a red of 200 with factor 0.4 becomes
        // 120.
        val r = (Color.red(color) * (1 - factor)).toInt().coerceAtLeast(0)
        val g = (Color.green(color) * (1 - factor)).toInt().coerceAtLeast(0)
        val b = (Color.blue(color) * (1 - factor)).toInt().coerceAtLeast(0)
        return Color.rgb(r, g, b)
    }

    private fun lightenColor(color: Int, factor: Float): Int {
        // Moves each channel toward 255 by factor and drops alpha; a red of 100 with factor 0.2
        // becomes 131.
        val r = (Color.red(color) + (255 - Color.red(color)) * factor).toInt().coerceAtMost(255)
        val g = (Color.green(color) + (255 - Color.green(color)) * factor).toInt().coerceAtMost(255)
        val b = (Color.blue(color) + (255 - Color.blue(color)) * factor).toInt().coerceAtMost(255)
        return Color.rgb(r, g, b)
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = chart.getTransformer(dataSet.axisDependency)
        val phaseX = animator.phaseX
        val phaseY = animator.phaseY

        // When no buffer exists for this index, count stays 0 and nothing is drawn.
        val buffer = barBuffers.getOrNull(index)
        buffer?.setPhases(phaseX, phaseY)
        buffer?.setDataSet(index)
        buffer?.setInverted(chart.isInverted(dataSet.axisDependency))
        buffer?.setBarWidth(chart.barData.barWidth)
        buffer?.feed(dataSet)
        // Converts the buffer from values to pixels in place, which the bounds checks below depend
        // on.
        buffer?.let { trans?.pointValuesToPixel(it.buffer) }

        val baseColor = dataSet.color
        val topColor = lightenColor(baseColor, 0.2f)
        val bottomColor = baseColor

        // The gradient spans from the top of the view to the content bottom, so a bar's shading
        // depends on where it sits vertically, not on its height. All bars in the set share it.
        val gradient = LinearGradient(
            0f, 0f,
            0f, viewPortHandler.contentBottom(),
            topColor, bottomColor,
            Shader.TileMode.CLAMP
        )
        paintRender.shader = gradient

        // Each bar takes four floats in left, top, right, bottom order, which is why j steps by 4.
        val count = buffer?.size() ?: 0
        var j = 0
        while (j < count) {
            val left = buffer?.buffer?.get(j + 2) ?: 0f
            // A bar whose j+2 value fails the left bounds check is skipped. A failed right check
            // ends the loop, because later bars lie further right.
            if (!viewPortHandler.isInBoundsLeft(left)) {
                j += 4
                continue
            }
            val right = buffer?.buffer?.get(j) ?: 0f
            if (!viewPortHandler.isInBoundsRight(right)) break

            buffer?.let {
                rectF.set(it.buffer[j], it.buffer[j + 1], it.buffer[j + 2], it.buffer[j + 3])
            }
            barPath.reset()

            // Only the top corners are rounded.
            val r = cornerRadius
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the first
            // two pairs are rounded.
            barPath.addRoundRect(
                rectF,
                floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f),
                Path.Direction.CW
            )
            c.drawPath(barPath, paintRender)
            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val data = chart.barData ?: return
        val phaseY = animator.phaseY
        for (h in indices) {
            val set = data.getDataSetByIndex(h.dataSetIndex) as? IBarDataSet ?: continue
            if (!set.isHighlightEnabled) continue
            val trans = chart.getTransformer(set.axisDependency)
            val e = set.getEntryForXValue(h.x, h.y) as? BarEntry ?: continue
            val barWidth = data.barWidth
            // The rectangle is built in value space, centred on the entry's x and one bar width
            // wide.
            val left = e.x - barWidth / 2f
            val right = e.x + barWidth / 2f
            val (hTop, hBottom) = computeHighlightTopBottom(e, h.stackIndex)
            highlightRectF.set(left, hTop, right, hBottom)
            // phaseY scales the heights, so the highlight follows the bars' animation.
            trans?.rectToPixelPhase(highlightRectF, phaseY)
            highlightPath.reset()
            val r = cornerRadius
            highlightPath.addRoundRect(
                highlightRectF,
                floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f),
                Path.Direction.CW
            )
            val overlay = darkenColor(set.color, 0.40f)
            paintHighlight.style = Paint.Style.FILL
            // Clearing the shader makes the overlay a flat colour rather than the gradient that
            // paintRender carries.
            paintHighlight.shader = null
            paintHighlight.color = overlay
            // The alpha is set after the colour because Color.rgb returns an opaque colour. 153 of
            // 255 is 60% opacity.
            paintHighlight.alpha = 153
            c.drawPath(highlightPath, paintHighlight)
        }
    }

}
