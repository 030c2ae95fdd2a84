package uk.co.lorvinix.android.ui.shared.tempwheel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEventSource
import kotlin.math.roundToInt

/**
 * The three supertypes are all implemented by View, so a View subclass satisfies them.
 */
interface WheelInterface : Drawable.Callback, KeyEvent.Callback, AccessibilityEventSource {

    val selectedValue: Float

    enum class WheelThumbState {
        ThumbPressed, ThumbMoving, ThumbUnpressed
    }

    interface OnCustomSeekChangeListener {
        /**
         * Notification that the progress level has changed.
         *
         * @param seekBar  The SeekBar whose progress has changed
         * @param progress The current progress level.
         */
        fun onProgressChanged(seekBar: WheelInterface, progress: Int)

        /**
         * Notification that the user has started a touch gesture. Clients may
         * want to use this to disable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        fun onStartTrackingTouch(seekBar: WheelInterface)

        /**
         * Notification that the user has finished a touch gesture. Clients may
         * want to use this to re-enable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        fun onStopTrackingTouch(seekBar: WheelInterface?)
    }

    /**
     * Default scale: 0 maps to pure blue (0, 0, 255) and 250 to nearly pure red (250, 0, 5).
     */
    fun getColorModifier(): (Int) -> Int = { x: Int -> Color.rgb(x, 0, (255 - x).toFloat().roundToInt()) }

    /**
     * Default step factor. PercentageWheel overrides it with 1.
     */
    fun getStepFactor() = 2

    /**
     * By default the end labels use the same formatting as the current value text.
     */
    fun formatMaxValue(n: Float): String = formatValueForTextView(n)
    fun formatMinValue(n: Float): String = formatValueForTextView(n)

    fun adjustLockedText()

    fun formatValueForTextView(n: Float): String
}
