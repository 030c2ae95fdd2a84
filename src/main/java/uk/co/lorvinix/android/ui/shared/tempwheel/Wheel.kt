/*
 * Abstract circular dial view that lets the user pick a float between currentMinValue and
 * currentMaxValue by dragging a cursor around a 240-degree arc. The selection is stored as an
 * integer step index in a MutableStateFlow. The value is min + index / getStepFactor(), and
 * currentValueFlow exposes it as floats through CurrentValueFlow. In onTouchEvent, a down on the
 * cursor arms a 300 ms delayed runnable that starts dragging. Moves turn the touch angle into a
 * step through getTouchDegrees and getTickNumberFromAngle, and updateValue then refreshes the
 * labels, thumb and ticks. onMeasure and onSizeChanged recompute the arc centre that both thumb
 * placement and touch angles depend on, and subclasses supply the range bounds.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import text.holder.LocalizedText
import app.ui.util.DensityUtils
import binding.WheelBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.R.styleable as Styleable
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface.OnCustomSeekChangeListener
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface.WheelThumbState
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.utils.extensions.vibrateOnce

abstract class Wheel(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), WheelInterface{

  /**
   * Runs before vb is initialised below, because property initialisers and init blocks execute in
   * declaration order and the binding needs the inflated children.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.view_wheel, this)
  }

  val vb = WheelBinding.bind(this)

  private val tickCount = 51

  /**
   * Step 0 is the minimum. The value of currentValue is min + index / getStepFactor().
   */
  private val currentStepIndex = MutableStateFlow(20)

  /**
   * StateFlow collection delivers the current index first and then each change, so collectors get
   * the current value immediately.
   */
  open val currentValueFlow: Flow<Float> = CurrentValueFlow(currentStepIndex, this)

  private val sweepAngle = 240

  /**
   * With a 240-degree sweep this is 180 + 60 = 240, the rotation that puts the arc's 120-degree
   * gap at the bottom of the view.
   */
  private val mRotation = 180 + (360 - sweepAngle) / 2
  private var mTranslateY = 0//translate the arc to the middle of the view
  private var mTranslateX = 0//translate the arc to the middle of the view
  private var mTickHeight = 0
  private var mBigTickHeight = 0
  private var mTickThickness = 4F
  private var currentSweepAngle: Float = 0F
  private var contentPaddingTop: Int = 0
  private var contentPaddingBottom: Int = 0
  private var mThumbXPos: Int = 0
  private var mThumbYPos: Int = 0

  private val thumbPaddingFromTick = DensityUtils.dpToPx(12)
  private var mThumbAngle: Float = 0F

  private var mOnSeekBarChangeListener: OnCustomSeekChangeListener? = null

  private var touchInside = false //if touch event occurs inside small circle
  private var mTouchIgnoreRadius: Float = 0f //if touch event occurs inside this radius, then not to recognize it

  /**
   * Subtracted from touch angles and added to the thumb angle; nothing in this class changes it
   * from 0.
   */
  private var startAngle = 0

  /**
   * ThumbPressed after a down on the cursor, ThumbMoving once the delay runnable fires, and back
   * to ThumbUnpressed on up or cancel. Only ThumbMoving lets moves change the value.
   */
  private var wheelThumbState: WheelThumbState = WheelThumbState.ThumbUnpressed

  //delays thumb dragging after touch down
  private var thumbTouchDelayRunnable: ThumbTouchDelayRunnable? = null

  init {
    init(context, attrs)
  }

  /**
   * Cancels any pending delay first so at most one runnable is queued, then schedules dragging to
   * start 300 ms after the down.
   */
  private fun addThumbTouchRunnable(event: MotionEvent) {
    thumbTouchDelayRunnable?.let {
      handler.removeCallbacks(it)
    }
    thumbTouchDelayRunnable = ThumbTouchDelayRunnable(event)
    handler.postDelayed(thumbTouchDelayRunnable!!,300)
  }

  private fun getMArcRadius(): Int {
    return vb.dashedCircle.mArcRadius
  }

  /**
   * Highest valid step index. With min 16, max 30 and a step factor of 2 it is (30 - 16) * 2 = 28,
   * truncated toward zero.
   */
  private fun getMaxStepIndex(): Int = ((currentMaxValue - currentMinValue) * getStepFactor()).toInt()

  private fun getNumOfSteps(): Int = ((currentMaxValue - currentMinValue) * getStepFactor() + 1).toInt()

  /**
   * Maps an angle along the arc to a step index. With the 240-degree sweep, angles strictly
   * between 240 and 270 snap to the end and those between 330 and 360 snap to the start. Angles
   * from 270 to 330, the gap below the centre, return null so the touch is ignored. Inside the arc
   * the index is proportional and truncated, e.g. 120 degrees with a max index of 28 gives 14.
   */
  private fun getTickNumberFromAngle(angleIn: Double): Int? {
    var angle = angleIn
    val innerSweepAngle = sweepAngle / 8
    if (angle !in 0.0..sweepAngle.toDouble()) {
      if (angle < 360.0 && angle > 360 - sweepAngle / 4 + innerSweepAngle) {
        angle = 0.0
      } else if (angle > sweepAngle && angle < 360 - sweepAngle / 4 - innerSweepAngle) {
        angle = sweepAngle.toDouble()
      } else {
        return null
      }
    }

    val currentProgress = (getMaxStepIndex() * angle / this.sweepAngle).toInt()

    return currentProgress.coerceIn(0, getMaxStepIndex())
  }

  /**
   * Returns the clockwise angle of a touch from the start of the arc, in [0, 360). atan2 gives the
   * screen angle around the centre, and +90 and -mRotation shift it so the arc start is 0. A touch
   * straight above the centre gives -90 + 90 - 240 = -240, plus 360 = 120, the arc midpoint;
   * straight below gives 300, inside the gap.
   */
  private fun getTouchDegrees(xPos: Float, yPos: Float): Double {
    val x = xPos - mTranslateX
    val y = yPos - mTranslateY
    //angle in degrees
    var angle = Math.toDegrees(
      atan2(y.toDouble(), x.toDouble()) + Math.PI / 2 - Math.toRadians(mRotation.toDouble())
    )
    // One +360 is enough because the shifted atan2 result is never below -330.
    if (angle < 0) {
      angle += 360.0
    }
    return angle - startAngle
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun init(context: Context, attrs: AttributeSet?) {
    // In the layout editor no attributes, drawable or listeners are set up.
    if (isInEditMode) {
      return
    }

    val a = context.theme.obtainStyledAttributes(
      attrs,
      Styleable.WheelView,
      0, 0
    )

    // attribute indices within Styleable.WheelView
    try {
      // Calls the base setActivated directly, skipping this class's override and its redraw.
      super.setActivated(true)

      mTickHeight = a.getDimensionPixelSize(3, 0)
      // Big ticks default to the regular tick height, and min and max fall back to the subclass's
      // current values when the attributes are absent.
      mBigTickHeight = a.getDimensionPixelSize(0, mTickHeight)
      mTickThickness = a.getDimension(4, 0F)
      currentMinValue = a.getFloat(2, currentMinValue)
      currentMaxValue = a.getFloat(1, currentMaxValue)

      contentPaddingTop = a.getDimensionPixelSize(6, 0)
      contentPaddingBottom =
        a.getDimensionPixelSize(5, 0)

      vb.dashedCircle.setPadding(0, contentPaddingTop, 0, contentPaddingBottom)
      vb.wheelContent.setPadding(0, contentPaddingTop * 2, 0, contentPaddingBottom)

      // The drawable is created before setMinValue and setMaxValue so that their safe-calls reach
      // it.
      vb.dashedCircle.dashedCircleDrawable = (
        DashedCircleDrawable(
          mTickHeight,
          mBigTickHeight,
          tickCount,
          mTickThickness,
          sweepAngle,
          currentMinValue,
          currentMaxValue,
          getColorModifier()
        )
      )

      setMinValue(currentMinValue)
      setMaxValue(currentMaxValue)

      // Clamps the initial index of 20 into the range just read; with min 16, max 18 and factor 2
      // it becomes 4.
      currentStepIndex.update { index ->
        index.coerceIn(0, getMaxStepIndex())
      }
      // coerceAtLeast(1) keeps the divisor non-zero when min equals max; index 14 of 28 gives 14 /
      // 28 * 240 = 120 degrees.
      currentSweepAngle = (currentStepIndex.value.toFloat() / getMaxStepIndex().coerceAtLeast(1) * sweepAngle)
    } finally {
      a.recycle()
    }

    val wheelCursor = vb.wheelCursor
    // Thumb placement needs the cursor's measured size, so it waits for the cursor's first layout
    // if there has been none yet. The listener removes itself so it runs once.
    if (wheelCursor.isLaidOut && !wheelCursor.isLayoutRequested) {
      updateThumbPosition()
      redrawItems()
    } else {
      wheelCursor.addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          updateThumbPosition()
          redrawItems()
        }
      })
    }


    val dashedCircle = vb.dashedCircle
    if (dashedCircle.isLaidOut && !dashedCircle.isLayoutRequested) {
      redrawItems()
    } else {
      dashedCircle.addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          redrawItems()
        }
      })
    }

    // A null devMode counts as off.
    vb.devInput.isVisible = Config.devMode == true
    vb.ivDevInputConfirm.isVisible = Config.devMode == true
    vb.devInput.setOnEditorActionListener { _, _, _ ->
      vb.ivDevInputConfirm.performClick()
      true
    }
    vb.ivDevInputConfirm.setOnClickListener {
      // Parses the typed integer, e.g. -215 becomes 215 / 10 + 0.25 = 21.75; non-numeric text
      // gives null and nothing happens. The selectedValue setter then clamps and snaps it to a
      // step, and the listener is told a change finished.
      val value = vb.devInput.text?.toString()?.toIntOrNull()?.let {
        abs(it).toFloat() / 10 + 0.25F
      }
      value?.also {
        selectedValue = it
        mOnSeekBarChangeListener?.onStopTrackingTouch(this)
      }
    }
  }

  /**
   * A down counts only inside the cursor image's bounds, built from its margins (set in
   * redrawItems) plus this view's padding.
   */
  private fun isDownTouchValid(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    val rect = Rect(
      vb.wheelCursor.marginStart + paddingStart,
      vb.wheelCursor.marginTop + paddingTop,
      vb.wheelCursor.marginStart + paddingStart + vb.wheelCursor.width,
      vb.wheelCursor.marginTop + paddingTop + vb.wheelCursor.height
    )

    return rect.contains(x.toInt(), y.toInt())
  }

  /**
   * Rejects drag points closer to the arc centre than mTouchIgnoreRadius, where tiny finger
   * movements swing the angle widely. The y shift matches the contentPaddingTop offset used in
   * updateOnTouch.
   */
  private fun isMoveTouchValid(event: MotionEvent): Boolean {
    val x = (event.x - mTranslateX)
    val y = (event.y - mTranslateY - contentPaddingTop)
    val touchPosToCenterDistance = sqrt(x * x + y * y)
    return touchPosToCenterDistance >= mTouchIgnoreRadius
  }

  private fun onStartTrackingTouch() {
    // Stops a scrolling parent from taking over the gesture while dragging; onStopTrackingTouch
    // releases it.
    parent?.requestDisallowInterceptTouchEvent(true)
    mOnSeekBarChangeListener?.onStartTrackingTouch(this)
  }

  private fun onStopTrackingTouch() {
    parent?.requestDisallowInterceptTouchEvent(false)
    mOnSeekBarChangeListener?.onStopTrackingTouch(this)
  }

  private fun redrawItems() {
    if (isInEditMode) {
      return
    }

    vb.dashedCircle.dashedCircleDrawable?.updateTickProgress(currentValue, isEnabled)
    vb.dashedCircle.invalidate()

    // The popup shows only while dragging an activated, enabled wheel.
    vb.tvPopup.isVisible = isActivated && isEnabled && wheelThumbState == WheelThumbState.ThumbMoving

    // Moves the cursor by rewriting its start and top margins. The thumb offsets are subtracted
    // from the centre, so a positive sine places the cursor above the centre.
    ConstraintSet().apply {
      clone(this@Wheel)

      setMargin(vb.wheelCursor.id, ConstraintSet.START, mTranslateX - mThumbXPos)
      setMargin(vb.wheelCursor.id, ConstraintSet.TOP, mTranslateY - mThumbYPos)
      setRotation(vb.wheelCursor.id, mThumbAngle)
      setVisibility(vb.wheelCursor.id, if (isActivated) ConstraintSet.VISIBLE else ConstraintSet.GONE)


      applyTo(this@Wheel)
    }

    updateFooterPosition(width - paddingRight - paddingLeft, height)
  }

  private fun removeThumbTouchRunnable() {
    thumbTouchDelayRunnable?.let {
      handler.removeCallbacks(it)
    }
    thumbTouchDelayRunnable = null
  }

  /**
   * When true the ignore radius is a quarter of the arc radius. Otherwise it is the arc radius
   * minus half the cursor's smaller side, so only drags near or beyond the ring count. onMeasure
   * passes the stored flag, which stays false in this class.
   */
  private fun setTouchInSide(isEnabled: Boolean) {
    val halfHeight = vb.wheelCursor.height / 2
    val halfWidth = vb.wheelCursor.width / 2
    touchInside = isEnabled
    mTouchIgnoreRadius = when (isEnabled) {
      true -> (getMArcRadius().toFloat() / 4)
      else -> (getMArcRadius() - min(halfWidth, halfHeight)).toFloat()
    }
  }

  /**
   * Shows the value times ten, rounded, e.g. 21.75 becomes 218, and restores the caret clamped to
   * the new text length.
   */
  private fun updateDevInput() {
    val selection = vb.devInput.selectionStart
    vb.devInput.setText((currentValue * 10).roundToInt().toString())
    vb.devInput.setSelection(selection.coerceIn(0, vb.devInput.text?.length ?: 0))
  }

  /**
   * Places the footer below the circle. With width 600 and height 900, small is 600 and the extra
   * margin 20, so the top margin is 2 * tick height + 40 + circle height and the width is 600 -
   * (20 + tick height) * 2.
   */
  private fun updateFooterPosition(width: Int, height: Int) {
    if (isInEditMode) {
      return
    }
    val small = kotlin.math.min(width, height)
    val extraMarginHeight = small / 30

    ConstraintSet().apply {
      clone(this@Wheel)
      val dashCircleHeight = vb.dashedCircle.getDashCircleHeight().toInt()
      // R.id.wheelFooter: footer container below the dashed circle
      setMargin(R.id.wheelFooter, ConstraintSet.TOP, mTickHeight * 2 + extraMarginHeight * 2 + dashCircleHeight)
      constrainWidth(R.id.wheelFooter, width - (extraMarginHeight + mTickHeight) * 2)
      applyTo(this@Wheel)
    }
  }

  /**
   * y is shifted by contentPaddingTop so angles are measured around the arc centre of the padded
   * content. Touches in the bottom gap leave the value unchanged but still return true.
   */
  private fun updateOnTouch(event: MotionEvent): Boolean {
    isPressed = true

    getTickNumberFromAngle(
      getTouchDegrees(
        event.x,
        event.y - contentPaddingTop
      )
    )?.also { index ->
      updateValue(index)
    }

    return true
  }

  /**
   * Puts the cursor on a circle thumbPaddingFromTick beyond the arc radius, with the angle
   * truncated to whole degrees and offset by 90. A sweep of 120 gives 360 + 90 = 450 degrees, cos
   * 0 and sin 1, so the thumb sits straight above the centre once redrawItems subtracts the
   * offsets. Half the cursor size is added so its middle lands on that point.
   */
  private fun updateThumbPosition() {
    mThumbAngle = startAngle + currentSweepAngle + mRotation
    val tl: Int = (getMArcRadius() + thumbPaddingFromTick)
    val tx: Double = (tl * cos(Math.toRadians((mThumbAngle + 90).toInt().toDouble())))
    mThumbXPos = tx.toInt() - paddingLeft + paddingRight + (vb.wheelCursor.width / 2)

    val ty: Double =
      ((getMArcRadius() + thumbPaddingFromTick) * sin(Math.toRadians((mThumbAngle + 90).toInt().toDouble())))
    mThumbYPos = ty.toInt() - contentPaddingTop + (vb.wheelCursor.height / 2)
  }

  private fun updateValue(stepIndex: Int) {
    // The listener runs before the index is stored, so it still sees the previous
    // currentValue.
    mOnSeekBarChangeListener?.onProgressChanged(this, stepIndex)

    currentStepIndex.value = stepIndex

    // Maps the step onto the 240-degree sweep, e.g. step 7 of 28 gives 60 degrees.
    currentSweepAngle = (stepIndex.toFloat() / getMaxStepIndex() * sweepAngle)

    setCenterValue(currentValue)
    vb.tvPopup.text = formatValueForTextView(currentValue)

    updateDevInput()

    updateThumbPosition()
    invalidateView()
  }

  /**
   * These overrides only forward to WheelInterface's default implementations.
   */
  override fun formatMaxValue(value: Float): String {
    return super.formatMaxValue(value)
  }

  override fun formatMinValue(value: Float): String {
    return super.formatMinValue(value)
  }

  override fun getColorModifier(): (Int) -> Int {
    return super.getColorModifier()
  }

  /**
   * Derived from the index, e.g. index 20, min 16 and factor 2 give 16 + 20 / 2 = 26.0.
   */
  open val currentValue: Float
    get() = currentMinValue + (currentStepIndex.value.toFloat() / getStepFactor())

  /**
   * Setting clamps to the range and truncates to a step: 21.3 with min 16 and factor 2 gives index
   * 10, so the value read back is 21.0. It goes through updateValue, so the listener and all views
   * update.
   */
  override var selectedValue: Float
    get() = currentValue
    set(value) {
      updateValue(
        (((value.coerceIn(currentMinValue, currentMaxValue) - currentMinValue) * getStepFactor()).toInt())
      )
    }

  override fun getStepFactor(): Int {
    return super.getStepFactor()
  }

  open fun getWheelCursorThumbView(): AppCompatImageView {
    return vb.wheelCursor
  }

  fun invalidateView() {
    invalidate()
    redrawItems()
  }

  /**
   * Recomputes the arc centre from the measured size: x at half the padded width, y at half the
   * smaller side. It then repositions the thumb, touch radius, items and footer that depend on it.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (isInEditMode) {
      return
    }

    // the height just measured: in a scrolling page the spec has no size (UNSPECIFIED), which would put the centre at 0
    val height = measuredHeight
    val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec) - paddingRight - paddingLeft
    val small = min(width, height)//Select the small values of width and height measurements
    mTranslateX = (width * 0.5f).toInt()//translate the X coordinate to an appropriate position
    mTranslateY = small / 2//translate the Y coordinate to an appropriate position

    updateThumbPosition()
    setTouchInSide(touchInside)
    redrawItems()
    updateFooterPosition(width, height)

  }

  /**
   * Same centre calculation as onMeasure for the new size, without redrawing the items.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    if (isInEditMode) {
      return
    }
    val width = w - paddingRight - paddingLeft
    val small = min(width, h)
    mTranslateX = (width * 0.5f).toInt()//translate the X coordinate to an appropriate position
    mTranslateY = small / 2//translate the Y coordinate to an appropriate position
    updateThumbPosition()
    updateFooterPosition(width, h)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A disabled or deactivated wheel consumes every event without acting, so touches don't reach
    // views beneath.
    if (!isEnabled || !isActivated) {
      return true
    }

    // The base handler sees every event, but its result is returned only for actions other than
    // down, move, up and cancel.
    val isHandledSuperTouch = super.onTouchEvent(event)

    return when (event.action) {
      // A down outside the cursor is still consumed so later events of the gesture arrive, but the
      // state stays unpressed.
      MotionEvent.ACTION_DOWN -> {
        if (isDownTouchValid(event)) {
          wheelThumbState = WheelThumbState.ThumbPressed
          addThumbTouchRunnable(event)
        }
        true
      }

      MotionEvent.ACTION_MOVE -> {
        val result = when (wheelThumbState) {
          // If the finger leaves the cursor before the delay fires, the pending start is
          // cancelled. The state stays ThumbPressed, so this gesture never drags.
          WheelThumbState.ThumbPressed -> if (isDownTouchValid(event)) false else {
            removeThumbTouchRunnable()
            false
          }

          else -> false
        }
        // Only an active drag changes the value, and only outside the ignore radius.
        when (wheelThumbState) {
          WheelThumbState.ThumbMoving -> if (isMoveTouchValid(event)) {
            updateOnTouch(event)
          } else result

          else -> result
        }
      }

      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_UP -> {
        // The previous state decides whether listeners get a stop, so a tap that never reached
        // ThumbMoving reports no end of tracking.
        val lastState = wheelThumbState
        wheelThumbState = WheelThumbState.ThumbUnpressed
        removeThumbTouchRunnable()
        invalidateView()
        when (lastState) {
          WheelThumbState.ThumbMoving -> {
            onStopTrackingTouch()
          }

          else -> {}
        }
        isPressed = false
        true
      }

      else -> {
        isHandledSuperTouch
      }
    }
  }

  /**
   * Redraws because the cursor's visibility and the popup depend on isActivated.
   */
  override fun setActivated(activated: Boolean) {
    super.setActivated(activated)
    invalidateView()
  }

  open fun setCenterValue(value: Float) {
    vb.tvCenterValue.text = formatValueForTextView(value)

    adjustLockedText()
  }

  open fun setCurrentValueText(text: LocalizedText?) {
    vb.tvCurrentValue.text = text?.resolve(context) ?: ""
    invalidateView()
  }

  /**
   * Clamps the value, marks it as the default on the drawable and also moves the selection to it
   * through updateValue.
   */
  open fun setDefaultValue(value: Float) {
    val newValue = value.coerceIn(currentMinValue, currentMaxValue)
    vb.dashedCircle.dashedCircleDrawable?.setDefaultValue(newValue)
    updateValue(((newValue - currentMinValue) * getStepFactor()).toInt())
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    invalidateView()
  }

  /**
   * Stores the bound, passes it to the drawable and refreshes the max label and dev input.
   */
  open fun setMaxValue(value: Float) {
    currentMaxValue = value
    vb.dashedCircle.dashedCircleDrawable?.setMaxValue(value)
    vb.tvMaxValue.text = formatMaxValue(currentMaxValue)
    updateDevInput()
  }

  open fun setMinValue(value: Float) {
    currentMinValue = value
    vb.dashedCircle.dashedCircleDrawable?.setMinValue(value)
    vb.tvMinValue.text = formatMinValue(currentMinValue)


    updateDevInput()
  }

  fun setOnSeekBarChangeListener(listener: OnCustomSeekChangeListener?) {
    mOnSeekBarChangeListener = listener
  }

  /**
   * With min 16 and max 30 the target is 23, which selectedValue then snaps to a step.
   */
  open fun setToMidValue() {
    selectedValue = (currentMinValue + currentMaxValue) * 0.5F

  }

  abstract var currentMaxValue: Float

  abstract var currentMinValue: Float


  /**
   * addThumbTouchRunnable queues this on the view's handler. When it fires after the 300 ms hold,
   * it turns the press into a drag, vibrates once, redraws to show the popup and reports the start
   * of tracking.
   */
  inner class ThumbTouchDelayRunnable(private val event: MotionEvent) : Runnable {

    override fun run() {
      wheelThumbState = WheelThumbState.ThumbMoving
      context.vibrateOnce()
      invalidateView()
      onStartTrackingTouch()
    }
  }
}
