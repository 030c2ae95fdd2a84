/*
 * Hosts a DashedCircleDrawable in a View. onMeasure fits a square, centred horizontally inside the
 * padding, shrinks it by a margin plus the drawable's big-tick height, and passes the result to
 * the drawable as its bounds. onDraw then hands the canvas to the drawable. The drawable comes
 * from the dashedCircleDrawable property, except in the layout editor, where init builds a sample
 * one.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.util.DensityUtils
import kotlin.math.min
import kotlin.math.roundToInt

class DashedCircleView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {

    //used to draw the dashes
    private val mTickRect = RectF()

    private var dashedCircleDrawableField: DashedCircleDrawable? = null

    /**
     * This reads 0 while no drawable is attached, so a measure done before assignment insets by
     * arcPadding alone.
     */
    private val mBigTickHeight
        get() = dashedCircleDrawable?.bigTickHeight ?: 0

    var mArcRadius = 0

    init {
        if (isInEditMode) {
            dashedCircleDrawableField = DashedCircleDrawable(
                DensityUtils.dpToPx(18),
                DensityUtils.dpToPx(28),
                51,
                DensityUtils.dpToPxFloat(2f),
                240,
                10f,
                30f
            ) { Color.rgb(it, 0, (255 - it).toFloat().roundToInt()) }
        }
    }

    fun getDashCircleHeight(): Float {
        return mTickRect.height()
    }

    var dashedCircleDrawable: DashedCircleDrawable?
        get() = dashedCircleDrawableField
        set(circle) {
            dashedCircleDrawableField = circle
            invalidate()
        }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dashedCircleDrawable?.draw(canvas)
    }

    /**
     * The drawable draws each tick from its bounds' bottom edge outward, so the bounds are inset
     * by the big-tick height to keep the longest ticks inside the view. Example: 600 wide after
     * padding, 500 high and big ticks of 28 give size 500 and arcPadding 16. The radius is then
     * 250 - 44 = 206, and the square starts 50 px right of paddingLeft.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), defaultHeight)
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec) - paddingRight - paddingLeft
        val size = min(defaultWidth, defaultHeight)

        // Arc padding to fit within the view
        val arcPadding = size / 30
        val heightPadding = arcPadding + mBigTickHeight
        mArcRadius = size / 2 - heightPadding

        val sidesLength = defaultWidth / 2 - size / 2
        val left = (paddingLeft + sidesLength).toFloat()
        val top = paddingTop.toFloat()

        mTickRect.set(
            left + arcPadding + mBigTickHeight,
            top + arcPadding + mBigTickHeight,
            left + size - arcPadding - mBigTickHeight,
            top + size - arcPadding - mBigTickHeight
        )

        dashedCircleDrawable?.setBounds(
            mTickRect.left.toInt(),
            mTickRect.top.toInt(),
            mTickRect.right.toInt(),
            mTickRect.bottom.toInt()
        )

    }
}
