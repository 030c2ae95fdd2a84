package uk.co.lorvinix.android.ui.shared.tempwheel

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * Draws tickCount rounded dashes over sweepAngle degrees of a circle, centred on the top, with the
 * gap at the bottom. Each dash hangs outward below bounds.bottom, so the owner must inset the
 * bounds by at least bigTickHeight.
 */
class DashedCircleDrawable(
    private val normalTickHeight: Int,
    val bigTickHeight: Int,
    private val tickCount: Int,
    private val tickThickness: Float,
    sweepAngle: Int,
    private var minValue: Float,
    private var maxValue: Float,
    private val colorModifier: (Int) -> Int
) : Drawable() {

    private val mTickPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // Calculate how many ticks we want to display if this were a full circle
    private val numOfTicksInFullCircle = (360f / sweepAngle * tickCount).roundToInt()

    // Based on our desired sweepAngle, figure out our start and end angles
    private val angleFromEachSide = (360 - sweepAngle) / 2

    // Color each tick based on its index
    private val colorStep = 255 / tickCount

    private var currentValue: Float? = null
    private var isEnabled: Boolean = false
    private var defaultTickIndex: Int? = null

    /**
     * Example: value 20 in 10..30 with 51 ticks gives 0.5 * 51 = 25.5, truncated to 25. Before
     * updateTickProgress it is 0.
     */
    private val currentTickIndex: Int
        get() = currentValue?.run {
            ((this - minValue) / (maxValue - minValue) * tickCount).toInt()
        } ?: 0

    private fun getTickColorFromIndex(tickIndex: Int): Int =
            when {
                // Big ticks are coloured even when they lie past the current tick, i.e. when the
                // current value is below the default.
                isEnabled && (isItBigTick(tickIndex) || tickIndex <= currentTickIndex) -> colorModifier(tickIndex * colorStep)
                else -> Color.LTGRAY
            }

    private fun getTickHeightFromIndex(tickIndex: Int): Int =
            when {
                isEnabled && isItBigTick(tickIndex) -> {
                    bigTickHeight
                }
                else -> normalTickHeight
            }

    // Ticks between the default tick and the current tick (the default tick itself excluded) are big
    private fun isItBigTick(tickIndex: Int) = defaultTickIndex?.let {
        (tickIndex != it && ((tickIndex <= currentTickIndex && it <= tickIndex) || (tickIndex <= it && currentTickIndex <= tickIndex)))
    } ?: false


    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val bottom = bounds.bottom

        val mCenterX: Float = bounds.exactCenterX()
        val mCenterY: Float = bounds.exactCenterY()

        // Degrees to increment by to hit all the ticks in one complete circle
        val tickIncrementDegrees = 360f / numOfTicksInFullCircle

        // Draw the ticks
        for (tickIndex in 0..numOfTicksInFullCircle) {

            // Calculate the index that this tick will receive, based on the tick count we actually want
            val encodedTickIndex = (tickIndex - (numOfTicksInFullCircle - tickCount) / 2).coerceIn(0, tickCount - 1)

            // Each rotation must start from the unrotated canvas, so every save needs its restore.
            canvas.save()
            val currentAngle = tickIndex * tickIncrementDegrees
            canvas.rotate(currentAngle, mCenterX, mCenterY)

            // Only draw ticks that are within the range of our sweep angle
            if (currentAngle > (angleFromEachSide - tickIncrementDegrees) &&
                currentAngle < (360 - angleFromEachSide + tickIncrementDegrees)
            ) {

                // Use a different size for ticks depending on whether they are big ticks
                val tickHeight = getTickHeightFromIndex(encodedTickIndex)

                // Set the color for this tick's paint
                mTickPaint.color = getTickColorFromIndex(encodedTickIndex)

                //used to draw the dashes
                val dashRect = RectF(
                    mCenterX - tickThickness / 2,
                    bottom.toFloat(),
                    mCenterX + tickThickness / 2,
                    bottom + tickHeight.toFloat()
                )

                //dash rect
                canvas.drawRoundRect(dashRect, tickThickness / 2, tickThickness / 2, mTickPaint)
            }

            canvas.restore()
        }
    }

    /**
     * Undrawn areas stay transparent.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        mTickPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mTickPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Uses minValue and maxValue as they are now. Set the range before calling this.
     */
    fun setDefaultValue(defaultValue: Float) {
        defaultTickIndex = ((defaultValue - minValue) / (maxValue - minValue) * tickCount).roundToInt()
    }

    /**
     * Does not invalidate. The caller must trigger a redraw.
     */
    fun updateTickProgress(currentValue: Float, isEnabled: Boolean) {
        this.currentValue = currentValue
        this.isEnabled = isEnabled
    }
    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
    }

    fun setMinValue(minValue: Float) {
        this.minValue = minValue
    }
}
