/*
 * A custom Android view that draws an arc of ticks as a temperature dial, with a draggable thumb,
 * a centre readout, a min/max footer and a popup bubble shown while dragging. Temperatures are
 * kept as a step index in half-degree units from minTemp, and updateTemperature turns that index
 * into a sweep angle, thumb position and label texts. Touch handling only starts a drag after a
 * 300 ms hold on the thumb, run by ThumbTouchDelayRunnable, and the touch angle then maps back to
 * a step index. The inflated child views are never attached: onMeasure measures and lays them out
 * by hand and onDraw paints them, so onMeasure must run before drawing.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import h.a.ViewUtils
import i.e.c.v.TempUtils
import uk.co.lorvinix.android.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class TemperatureWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Components
    private var dashedCircleDrawable: DashedCircleDrawable? = null // ticks
    /**
     * Inflated with no parent, so it only appears because onDraw draws it after onMeasure has
     * measured and laid it out.
     */
    private var centerInfoView: View? = null // center info
    private var footerView: View? = null // footer which contains min and max temperatures
    private var popupBubbleView: View? = null // popup like things shows current selected temperature
    private var mThumb // drawable for the thumb
            : Drawable? = null

    // Config
    var tickCount = 51
        private set
    /**
     * Index in half-degree steps from minTemp, so temperature = index / 2 + minTemp; with the
     * defaults 10..30 the range is 0..40 and index 20 means 20.0.
     */
    var currentTempStepIndex // Ex: TickCount = 51, MinTemp = 10, MaxTemp = 35, CurrentStep = 30, CurrentTemperature = 25
        = 20
        private set // The input temperature is truncated down to a step
    var sweepAngle = 240
    var startAngle = 0
    private val mRotation = 240
    /**
     * Fraction of sweepAngle that matches currentTempStepIndex, such as 20 / 40 * 240 = 120
     * degrees; it drives the thumb angle.
     */
    private var currentSweepAngle = 0f

    // Measure/Layout related
    private var mThumbXPos = 0
    /**
     * Offsets of the thumb from the wheel centre; the thumb is drawn at (mTranslateX - mThumbXPos,
     * mTranslateY - mThumbYPos), so the sign is reversed.
     */
    private var mThumbYPos = 0
    private var mThumbAngle = 0f
    private val mTickRect =
        RectF() // Drawing the ticks centered in that rectangle. The height and width of that rectangle is the diameter of the tick-arc
    private var mArcRadius = 0 // The radius of the drawn tick-arc

    // From attributes
    private var thumbHeight = 0
    /**
     * Filled from the thumbWidth attribute and used as the full thumb width: bounds and hit rect
     * span half of it on each side.
     */
    private var mThumbHalfWidth = 0
    private var mTickHeight = 0
    private var mBigTickHeight = 0
    private var mTickThickness = 0
    private var footerTopMargin = 0
    private var thumbPaddingFromTick = 0
    private var tempBubbleBottomMargin = 0
    private var minTemp = 10f
    private var maxTemp = 30f

    // Touch related
    var touchInside = false
    /**
     * Distance from the wheel centre below which ACTION_MOVE is ignored; set by setTouchInSide
     * from mArcRadius.
     */
    private var mTouchIgnoreRadius = 0f
    /**
     * Wheel centre in view coordinates, set in onMeasure.
     */
    private var mTranslateX = 0
    private var mTranslateY = 0
    private var mOnSeekBarChangeListener: OnCustomSeekChangeListener? = null
    /**
     * Moves from ThumbUnpressed to ThumbPressed on a valid down, to ThumbMoving when the delay
     * runnable fires, and back to ThumbUnpressed on up or cancel.
     */
    internal var wheelThumbState: WheelThumbState = WheelThumbState.ThumbUnpressed
    private var thumbTouchDelayRunnable: ThumbTouchDelayRunnable? = null

    /**
     * Only ThumbMoving lets moves change the temperature and makes onDraw show the popup bubble.
     */
    enum class WheelThumbState {
        ThumbPressed,   // Finger touch on the thumb
        ThumbMoving,    // Dragging the thumb
        ThumbUnpressed  // No touch
    }

    /**
     * Start and stop are reported only around a drag that reached ThumbMoving; progress is
     * reported on every updateTemperature call, including ones made from code.
     */
    interface OnCustomSeekChangeListener {
        /**
         * Notification that the progress level has changed.
         *
         * @param seekBar  The wheel whose progress has changed
         * @param progress The current temperature step index.
         */
        fun onProgressChanged(seekBar: TemperatureWheelView?, progress: Int)

        /**
         * Notification that the user has started a touch gesture.
         *
         * @param seekBar The wheel in which the touch gesture began
         */
        fun onStartTrackingTouch(seekBar: TemperatureWheelView?)

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param seekBar The wheel in which the touch gesture began
         */
        fun onStopTrackingTouch(seekBar: TemperatureWheelView?)
    }

    /**
     * Attributes are read before the drawable and child views are built, and the typed array is
     * recycled in finally even if reading fails.
     */
    init {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TemperatureWheelView, 0, 0)
        try {
            thumbHeight =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_thumbHeight, 0)
            mThumbHalfWidth =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_thumbWidth, 0)
            mTickHeight =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_tickHeight, 0)
            // The big tick height defaults to the normal tick height when it is not set.
            mBigTickHeight =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_bigTickHeight, mTickHeight)
            mTickThickness =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_tickThickness, 0)
            footerTopMargin =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_footerTopMargin, 0)
            thumbPaddingFromTick =
                attributes.getDimensionPixelSize(R.styleable.TemperatureWheelView_thumbPaddingFromTick, 0)
            tempBubbleBottomMargin =
                attributes.getDimensionPixelSize(
                    R.styleable.TemperatureWheelView_tempBubbleBottomMargin,
                    TempUtils.dp(24)
                )
            tickCount =
                attributes.getInteger(R.styleable.TemperatureWheelView_tickCount, 51)

            minTemp = attributes.getFloat(R.styleable.TemperatureWheelView_minTemp, 10f)
            maxTemp = attributes.getFloat(R.styleable.TemperatureWheelView_maxTemp, 30f)

            // Components
            dashedCircleDrawable = DashedCircleDrawable(
                mTickHeight,
                mBigTickHeight,
                tickCount,
                mTickThickness,
                sweepAngle,
                minTemp,
                maxTemp
            )
            centerInfoView = View.inflate(context, R.layout.temperature_wheel_center, null)
            footerView = View.inflate(context, R.layout.temperature_wheel_footer, null)
            popupBubbleView = View.inflate(context, R.layout.temperature_wheel_popup, null)

            // Called after the footer is inflated so the min and max labels get their text; before
            // that the footerView lookups would do nothing.
            setMinTemp(minTemp)
            setMaxTemp(maxTemp)

            // Init drawable
            mThumb = ContextCompat.getDrawable(context, R.drawable.curser)

            // Config
            sweepAngle = sweepAngle.coerceIn(0, 360)
            // With min 10 and max 30 the top index is 40; clamping keeps the default 20 in range
            // when the temperature span is narrow.
            currentTempStepIndex = currentTempStepIndex.coerceIn(0, getMaxTempStepIndex())
            startAngle = startAngle.coerceIn(0, 360)
            currentSweepAngle = (currentTempStepIndex.toFloat() / getMaxTempStepIndex()) * sweepAngle
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Draws in layers: ticks, centre info, footer, then, only when enabled, the bubble and the
     * rotated thumb on top.
     */
    override fun onDraw(canvas: Canvas) {
        // The drawable gets the current temperature and enabled state on every frame, so it needs
        // no separate update call.
        dashedCircleDrawable?.let { it.currentTemp = getCurrentTemperature(); it.isEnabled = this.isEnabled }

        dashedCircleDrawable?.draw(canvas)

        canvas.save()
        canvas.translate(
            mTickRect.centerX() - centerInfoView!!.measuredWidth / 2,
            mTickRect.centerY() - centerInfoView!!.measuredHeight / 2
        )
        centerInfoView!!.draw(canvas)
        canvas.restore()

        canvas.save()
        // The footer is centred horizontally and its middle sits footerTopMargin below the inner
        // edge of the big ticks at the bottom of the tick rect.
        canvas.translate(
            mTickRect.centerX() - footerView!!.measuredWidth / 2,
            (mTickRect.bottom - mBigTickHeight + footerTopMargin) - footerView!!.measuredHeight / 2
        )
        footerView!!.draw(canvas)
        canvas.restore()

        if (isEnabled) {
            if (wheelThumbState == WheelThumbState.ThumbMoving) {
                // Popup temperature bubble
                canvas.save()
                // Centres the bubble over the thumb and lifts it by half the thumb height plus
                // tempBubbleBottomMargin.
                canvas.translate(
                    (mTranslateX - mThumbXPos - popupBubbleView!!.width / 2).toFloat(),
                    (mTranslateY - mThumbYPos - thumbHeight / 2 - tempBubbleBottomMargin).toFloat()
                )
                popupBubbleView?.draw(canvas)
                canvas.restore()
            }

            // Left translated without restore because the thumb is the last thing drawn; rotating
            // by mThumbAngle turns it to follow the arc.
            canvas.translate((mTranslateX - mThumbXPos).toFloat(), (mTranslateY - mThumbYPos).toFloat())
            canvas.rotate(mThumbAngle)
            mThumb!!.draw(canvas)
        }
    }

    /**
     * A drag only begins after a hold on the thumb; after that each move far enough from the
     * centre is turned into a step index.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled)
            // A disabled wheel still consumes events so they do not pass to views behind it.
            return true

        val handled = super.onTouchEvent(event)

        when (event.action) {
            // Returning true for every down, valid or not, keeps the later move and up events
            // coming to this view.
            MotionEvent.ACTION_DOWN -> {
                if (isDownTouchValid(event)) {
                    wheelThumbState = WheelThumbState.ThumbPressed

                    // Any pending runnable from an earlier down is removed so only one hold timer
                    // is active.
                    thumbTouchDelayRunnable?.let { handler.removeCallbacks(it) }
                    thumbTouchDelayRunnable = ThumbTouchDelayRunnable(event)
                    handler.postDelayed(thumbTouchDelayRunnable!!, 300)
                }
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                val oldState = wheelThumbState
                wheelThumbState = WheelThumbState.ThumbUnpressed
                removeThumbTouchRunnable()
                invalidate()

                // The parent was only told not to intercept, and the listener only got
                // onStartTrackingTouch, once the runnable set ThumbMoving, so both are undone only
                // in that case.
                if (oldState == WheelThumbState.ThumbMoving) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener!!.onStopTrackingTouch(this)
                    }
                }
                isPressed = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Leaving the thumb hit rect before the 300 ms pass cancels the hold; the state
                // stays ThumbPressed, so no drag starts until a new down.
                if (wheelThumbState == WheelThumbState.ThumbPressed && !isDownTouchValid(event)) {
                    removeThumbTouchRunnable()
                } else if (wheelThumbState == WheelThumbState.ThumbMoving) {
                    val dx: Float = event.x - mTranslateX
                    val dy: Float = event.y - mTranslateY - paddingTop
                    val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                    if (distance >= mTouchIgnoreRadius) {
                        isPressed = true
                        val x = event.x
                        val y = event.y - paddingTop
                        /*
                         * Step index = (touch angle / sweep angle) * max step index
                         */
                        val touchX = x - mTranslateX
                        // Angle of the touch from the wheel centre, shifted by +90 and -mRotation
                        // so that 0 is the start of the arc; a touch at the lower left, dx =
                        // -0.866r and dy = 0.5r, gives 150 + 90 - 240 = 0 degrees.
                        var degrees =
                            Math.toDegrees(Math.atan2((y - mTranslateY).toDouble(), touchX.toDouble()) + Math.PI / 2 - Math.toRadians(
                                mRotation.toDouble()
                            ))
                        // atan2 gives -180..180, so the sum is -330..30, and one wrap brings it
                        // into 0..360.
                        if (degrees < 0) {
                            degrees += 360.0
                        }
                        degrees -= startAngle
                        var mCurrentStep: Int? = null
                        // Inside the arc the angle maps linearly: with sweep 240 and max index 40,
                        // 120 degrees gives index 20.
                        if (degrees >= 0 && degrees <= sweepAngle) {
                            val velocity = (degrees * getMaxTempStepIndex() / sweepAngle).toInt()
                            mCurrentStep = velocity.coerceIn(0, getMaxTempStepIndex())
                        } else if (degrees < 360 && degrees > 360 - sweepAngle / 4 + sweepAngle / 8) {
                            degrees = 0.0
                            val velocity = (degrees * getMaxTempStepIndex() / sweepAngle).toInt()
                            mCurrentStep = velocity.coerceIn(0, getMaxTempStepIndex())
                        } else if (degrees > sweepAngle && degrees < 360 - sweepAngle / 4 - sweepAngle / 8) {
                            degrees = sweepAngle.toDouble()
                            val velocity = (degrees * getMaxTempStepIndex() / sweepAngle).toInt()
                            mCurrentStep = velocity.coerceIn(0, getMaxTempStepIndex())
                        }
                        if (mCurrentStep != null) {
                            updateTemperature(mCurrentStep)
                        }
                        return true
                    }
                }
                return false
            }
        }
        return handled
    }

    /**
     * Sets the drawable's bound and the footer label; it does not clamp currentTempStepIndex or
     * move the thumb.
     */
    fun setMaxTemp(maxTemp: Float) {
        this.maxTemp = maxTemp
        dashedCircleDrawable?.maxTemp = maxTemp

        footerView?.findViewById<AppCompatTextView>(R.id.tvMaxTemp)
            ?.let { it.text = TempUtils.roundAndFormatTemperature(this.maxTemp, 1) }
    }

    fun setMinTemp(minTemp: Float) {
        this.minTemp = minTemp
        dashedCircleDrawable?.minTemp = minTemp

        footerView?.findViewById<AppCompatTextView>(R.id.tvMinTemp)
            ?.let { it.text = TempUtils.roundAndFormatTemperature(this.minTemp, 1) }
    }

    /**
     * The drawable marks the nearest tick: with 10..30, 51 ticks and default 20 it gets round(51 *
     * 0.5) = 26, while the step index becomes (20 - 10) * 2 = 20.
     */
    fun setProgramDefaultTemp(programDefaultTemp: Float) {
        val trustedProgramDefaultTemp = programDefaultTemp.coerceIn(minTemp, maxTemp)
        dashedCircleDrawable?.let { drawable ->
            val tickRange = drawable.maxTemp - drawable.minTemp
            drawable.programDefaultTempTickIndex =
                (drawable.tickCount * ((trustedProgramDefaultTemp - drawable.minTemp) / tickRange)).roundToInt()
        }
        updateTemperature(((trustedProgramDefaultTemp - minTemp) * 2).toInt())
    }

    private fun getCurrentTemperature(): Float = (currentTempStepIndex.toFloat() / 2) + minTemp

    /**
     * Top valid step index; (maxTemp - minTemp) * 2 truncated, so 10..30 gives 40.
     */
    private fun getMaxTempStepIndex(): Int = ((maxTemp - minTemp) * 2).toInt()

    /**
     * One more than the top index, such as 41 for 10..30.
     */
    private fun getNumOfTempSteps(): Int = ((maxTemp - minTemp) * 2 + 1).toInt()

    /**
     * Passes the view's pressed and enabled states to a stateful thumb drawable so it can change
     * its look.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (mThumb != null) {
            if (mThumb!!.isStateful) {
                val state = drawableState
                mThumb!!.state = state
            }
        }
        invalidate()
    }

    fun getSelectedTemperature(): Float {
        return getCurrentTemperature()
    }

    /**
     * Hit test on a rectangle around the drawn thumb centre, half of mThumbHalfWidth and half of
     * thumbHeight out on each side, grown by TempUtils.dp(10) all round.
     */
    fun isDownTouchValid(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val allowedOffset = TempUtils.dp(10)
        val thumbRect = Rect(
            mTranslateX - mThumbXPos - mThumbHalfWidth / 2 - allowedOffset,
            mTranslateY - mThumbYPos - thumbHeight / 2 - allowedOffset,
            mTranslateX - mThumbXPos + mThumbHalfWidth / 2 + allowedOffset,
            mTranslateY - mThumbYPos + thumbHeight / 2 + allowedOffset,
        )
        return thumbRect.contains(x.toInt(), y.toInt())
    }

    /**
     * Sizes the wheel from the smaller of the padded width and the height, then places the tick
     * rect, thumb and child views from that size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(width, height)
        val h: Int = getSuggestedMinimumHeight()
        val w: Int = getSuggestedMinimumWidth()

        // Setup conditions
        val mHeight = getDefaultSize(h, heightMeasureSpec)
        val mWidth = getDefaultSize(w, widthMeasureSpec) - paddingRight - paddingLeft
        val min: Int = min(mWidth, mHeight)

        // Center of the wheel
        mTranslateX = (mWidth * 0.5f).toInt()
        mTranslateY = min / 2

        // Measure thumb bounds
        mThumb?.setBounds(
            -mThumbHalfWidth / 2,
            -thumbHeight / 2,
            mThumbHalfWidth / 2,
            thumbHeight / 2
        )

        // Prepares the arc drawing
        val tickPadding = min / 30
        // Example: min 600 and big ticks 30 give tickPadding 20 and radius 300 - 50 = 250.
        mArcRadius = min / 2 - (mBigTickHeight + tickPadding)

        val diameter: Int = min
        val paddingLeftX = mWidth / 2 - diameter / 2 + paddingLeft
        // Sets the tick rect to a square of side min - 2 * (tickPadding + mBigTickHeight), 500 in
        // the example above, centred horizontally within the padding.
        mTickRect[paddingLeftX + tickPadding + mBigTickHeight.toFloat(), paddingTop + tickPadding + mBigTickHeight.toFloat(), paddingLeftX + diameter - tickPadding - mBigTickHeight.toFloat()] =
            diameter + paddingTop - tickPadding - mBigTickHeight.toFloat()
        updateThumbPosition()

        // A height spec of 0 is UNSPECIFIED with size 0, so each child picks its own height while
        // its width is fixed.
        centerInfoView!!.measure(
            MeasureSpec.makeMeasureSpec(
                mWidth,
                MeasureSpec.EXACTLY
            ), 0
        )
        centerInfoView!!.layout(0, 0, centerInfoView!!.measuredWidth, centerInfoView!!.measuredHeight)

        footerView!!.measure(
            MeasureSpec.makeMeasureSpec(
                mWidth - 2 * (tickPadding + mTickHeight),
                MeasureSpec.EXACTLY
            ), 0
        )
        footerView!!.layout(0, 0, footerView!!.measuredWidth, footerView!!.measuredHeight)

        popupBubbleView!!.measure(
            MeasureSpec.makeMeasureSpec(
                TempUtils.dp(56),
                MeasureSpec.EXACTLY
            ), 0
        )
        popupBubbleView!!.layout(0, 0, popupBubbleView!!.measuredWidth, popupBubbleView!!.measuredHeight)
        popupBubbleView?.findViewById<AppCompatTextView>(R.id.tvTemp)?.let {
            it.width = popupBubbleView!!.measuredWidth // keep the text width fixed to the bubble width
        }
        popupBubbleView?.invalidate()

        // Reapplied here because mArcRadius, which the ignore radius depends on, has only just
        // been worked out.
        setTouchInSide(touchInside)

        dashedCircleDrawable?.setBounds(
            mTickRect.left.toInt(),
            mTickRect.top.toInt(),
            mTickRect.right.toInt(),
            mTickRect.bottom.toInt()
        )

        // The height adds paddingTop twice: once before the tick rect's top, which already
        // includes it, and once more.
        setMeasuredDimension(
            min,
            paddingTop + (paddingTop + mTickRect.height().toInt()) + paddingBottom
        )
    }

    /**
     * Must run after mArcRadius is set and after each change to currentSweepAngle; angles are cut
     * to whole degrees before cos and sin.
     */
    fun updateThumbPosition() {
        mThumbAngle = (startAngle + currentSweepAngle + mRotation)
        // At step 0 the angle is 0 + 0 + 240 + 90 = 330, so with the reversed sign the thumb sits
        // below and left of centre; at the top step 210 puts it below and right.
        mThumbXPos = ((mArcRadius + thumbPaddingFromTick) * cos(
            Math.toRadians(
                (startAngle + currentSweepAngle + mRotation + 90).toInt().toDouble()
            )
        )).toInt() - paddingLeft
        mThumbYPos = ((mArcRadius + thumbPaddingFromTick) * sin(
            Math.toRadians(
                (startAngle + currentSweepAngle + mRotation + 90).toInt().toDouble()
            )
        )).toInt() - paddingTop
    }

    fun removeThumbTouchRunnable() {
        thumbTouchDelayRunnable?.let { handler.removeCallbacks(it) }
        thumbTouchDelayRunnable = null
    }

    /**
     * Fired 300 ms after a valid down unless cancelled, turning the hold into a drag with a short
     * vibration.
     */
    inner class ThumbTouchDelayRunnable(event: MotionEvent) : Runnable {
        override fun run() {
            wheelThumbState = WheelThumbState.ThumbMoving
            context.getSystemService(Context.VIBRATOR_SERVICE)?.let {
                (it as Vibrator).takeIf { it.hasVibrator() }?.run {
                    // VibrationEffect needs API 26; older devices use the deprecated duration-only
                    // vibrate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(
                            VibrationEffect.createOneShot(
                                10,
                                120
                            )
                        )
                    } else {
                        vibrate(10)
                    }
                }
            }
            invalidate()
            // Stops a scrolling parent from taking the gesture while the thumb is dragged.
            parent?.requestDisallowInterceptTouchEvent(true)
            if (mOnSeekBarChangeListener != null) {
                mOnSeekBarChangeListener!!.onStartTrackingTouch(this@TemperatureWheelView)
            }
        }

    }

    fun setCenterTemperature(temperature: Float) {
        centerInfoView?.findViewById<AppCompatTextView>(R.id.tvSelectedTemp)
            ?.let { it.text = TempUtils.roundAndFormatTemperature(temperature, 1) }
    }

    /**
     * Clamps the value to minTemp..maxTemp before formatting it into the string resource.
     */
    fun setCurrentTemperatureText(currentTemperature: Float) {
        val trustedCurrentTemperature: Float = currentTemperature.coerceIn(minTemp, maxTemp)
        centerInfoView?.findViewById<AppCompatTextView>(R.id.tvCurrentTemp)
            ?.let { TempUtils.resetView(it) }
        centerInfoView?.findViewById<AppCompatTextView>(R.id.tvCurrentTemp)
            ?.let {
                it.text = context.getString(
                    R.string.circuit_detail_temperature_current_x, TempUtils.roundAndFormatTemperature(
                        trustedCurrentTemperature, 1
                    )
                )
            }
        invalidate()
    }

    /**
     * A null value passes false to ViewUtils.setVisible and sets the text to empty.
     */
    fun setCurrentTemperatureText(formattedCurrentTemperature: String?) {
        centerInfoView?.findViewById<AppCompatTextView>(R.id.tvCurrentTemp)
            ?.let { ViewUtils.setVisible(it, formattedCurrentTemperature != null) }
        centerInfoView?.findViewById<AppCompatTextView>(R.id.tvCurrentTemp)
            ?.let { it.text = formattedCurrentTemperature ?: "" }
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    fun setOnSeekBarChangeListener(listener: OnCustomSeekChangeListener?) {
        mOnSeekBarChangeListener = listener
    }

    /**
     * Converts to a step index by truncation: 22.7 with min 10 gives (12.7 * 2) = 25.4, so index
     * 25, which is 22.5 degrees.
     */
    fun setSelectedTemperature(selectedTemperature: Float) {
        updateTemperature(
            (
                    (selectedTemperature.coerceIn(minTemp, maxTemp) - minTemp) * 2).toInt()
        )
    }

    /**
     * With touchInside the dead zone is a quarter of the radius; otherwise moves count only near
     * the arc, such as radius 250 with a 40 x 60 thumb giving 250 - 20 = 230.
     */
    fun setTouchInSide(tIs: Boolean) {
        val thumbHalfheight = mThumb!!.intrinsicHeight / 2
        val thumbHalfWidth = mThumb!!.intrinsicWidth / 2
        touchInside = tIs
        mTouchIgnoreRadius =
            if (touchInside) mArcRadius / 4.toFloat() else (mArcRadius - min(
                thumbHalfWidth,
                thumbHalfheight
            )).toFloat()
    }

    /**
     * Takes the index without clamping, so callers must keep it in 0..getMaxTempStepIndex(); the
     * listener is told before the fields change and even when the index is the same.
     */
    fun updateTemperature(tempStepIndex: Int) {
        mOnSeekBarChangeListener?.run { onProgressChanged(this@TemperatureWheelView, tempStepIndex) }

        currentTempStepIndex = tempStepIndex
        // A zero temperature span makes the top index 0 and this division undefined.
        currentSweepAngle = (currentTempStepIndex.toFloat() / getMaxTempStepIndex()) * sweepAngle
        setCenterTemperature(getCurrentTemperature())
        popupBubbleView
            ?.findViewById<AppCompatTextView>(R.id.tvTemp)
            ?.let { it.text = TempUtils.roundAndFormatTemperature(getCurrentTemperature(), 1) }
        updateThumbPosition()
        invalidate()
    }
}
