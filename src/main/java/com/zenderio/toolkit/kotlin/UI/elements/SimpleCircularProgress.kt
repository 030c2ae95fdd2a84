/*
 * Draws a square circular progress indicator: a full background ring, plus a stroked arc whose
 * sweep is progress divided by max, times 360 degrees. onMeasure fixes the size and the drawing
 * rectangle, and onDraw reads the current paints and progress. Setters for progress, min and max
 * call invalidate. The color and width setters only update the paints and take effect on the next
 * redraw.
 */
package com.zenderio.toolkit.kotlin.UI.elements

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.content.Context
import android.view.View

import androidx.annotation.Keep

class SimpleCircularProgress(context: Context) : View(context) {

    private val rectF = RectF()

    private val paint = Paint()

    private val backgroundPaint = Paint()

    @set:Keep
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var roundedProgressBar: Boolean = false
        set(value) {
            field = value
            // Only swaps the cap style and does not invalidate, so the change shows on the next
            // draw.
            paint.strokeCap = if (value) Paint.Cap.ROUND else Paint.Cap.BUTT
        }

    var min: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var color = Color.WHITE
        set(value) {
            field = value
            paint.color = value
        }

    var progressBackground = Color.GREEN
        set(value) {
            field = value
            backgroundPaint.color = value
        }

    var strokeWidth = 12f
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    var innerWidth = 8f
        set(value) {
            field = value
            backgroundPaint.strokeWidth = innerWidth
        }

    /**
     * Fraction of max: progress 25 with max 100 gives 0.25, and setting 0.5 with max 100 stores
     * progress 50. A max of 0 makes the fraction infinite or NaN.
     */
    var progressPercent: Float
        get() = progress.toFloat() / max
        set(value) {
            progress = max * value
        }

    init {
        paint.style = Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = strokeWidth
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.color = progressBackground
        backgroundPaint.strokeWidth = innerWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Uses the smaller measured side for both dimensions, so the view is always square.
        val min = Math.min(width, height)
        setMeasuredDimension(min, min)

        // Insets the oval by the wider stroke plus one pixel so neither stroke is clipped; with
        // the defaults 12 and 8 the inset is 13, so a 100 px view draws within 13..87.
        val inset = Math.max(strokeWidth, innerWidth) + 1
        rectF.set(inset, inset, min - inset, min - inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val percent = 0.2f // Paint width percent
        val p = Math.min(width, height)
        // Stroke width as a fraction of the side, times 0.2: 12 px on a 120 px view gives 0.02. A
        // zero-sized view gives 0.
        val strokeCalc = if (p > 0) strokeWidth / p * percent else 0f

        // Draw progressBackground border
        canvas.drawOval(rectF, backgroundPaint)

        // Draw progress arc, shortened for the rounded caps
        val angle = 360f * progressPercent
        // With rounded caps and progress below 100%, the sweep shrinks by that fraction so the
        // caps don't overrun; at 50% that is 180 - 180*0.02 = 176.4 degrees. The arc starts at the
        // three o'clock position.
        canvas.drawArc(rectF, 0f, angle - if (roundedProgressBar && progressPercent < 1) angle * strokeCalc else 0f, false, paint)
    }
}
