/*
 * Uses the wheel for a value from 0 to 10 that is shown as a percentage. While the wheel is
 * inactive, its ticks turn transparent and its text shows an inactive label.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import kotlin.math.roundToInt
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.extensions.roundAndFormatPercentage

class PercentageWheel(context: Context, attrs: AttributeSet?) : Wheel(context, attrs) {
    private var isInteractive = false

    /**
     * True at the minimum value or whenever interaction is off. Both formatValueForTextView and
     * getColorModifier read it.
     */
    private val isInactive: Boolean
        get() = currentValue == currentMinValue || !isInteractive

    override var currentMinValue = 0f
    override var currentMaxValue = 10f

    override fun adjustLockedText() {
        // do nothing
    }

    override fun formatMinValue(n: Float): String = context.getString(R.string.percentage_wheel_min)

    override fun formatMaxValue(n: Float): String = context.getString(R.string.percentage_wheel_max)

    /**
     * Example: n = 7.3 is passed as 73 to roundAndFormatPercentage with zero decimals.
     */
    override fun formatValueForTextView(n: Float): String =
        if (isInactive) context.getString(R.string.percentage_wheel_inactive)
        else (n * 10).roundAndFormatPercentage(0)

    override fun getStepFactor() = 1

    /**
     * Active ticks shade from green at i = 0 to red at i = 255.
     */
    override fun getColorModifier(): (Int) -> Int = { i: Int ->
        when {
            isInactive -> Color.TRANSPARENT
            else -> Color.rgb(
                i,
                (255 - i).toFloat().roundToInt(),
                0
            )
        }
    }

    fun setInteractive(enabled: Boolean) {
        isInteractive = enabled
        selectedValue = selectedValue // refresh the state
    }
}
