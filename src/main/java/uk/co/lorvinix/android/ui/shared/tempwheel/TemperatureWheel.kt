/*
 * A temperature wheel over 10 to 30 that can replace its value text with a lock description at the
 * ends of the range, depending on the heating program type.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isInvisible
import app.ui.util.ViewUtils
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.utils.extensions.roundAndFormatTemperature

class TemperatureWheel(context: Context, attrs: AttributeSet?) : Wheel(context, attrs) {
    override var currentMinValue = 10f
    override var currentMaxValue = 30f
    var heatingProgramType: HeatingProgramType? = null

    /**
     * This reads as (cooling type and at the maximum) or at the minimum, so the minimum locks for
     * any program type.
     */
    private val isLocked: Boolean
        get() = heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe && currentValue == currentMaxValue ||
                currentValue == currentMinValue

    /**
     * The lock text appears only when supportsLocking is true. isInvisible hides the value but
     * keeps its layout space.
     */
    override fun adjustLockedText() {
        val showLockIcon = supportsLocking && isLocked
        ViewUtils.setVisible(vb.tvLockedDescription, showLockIcon)
        vb.tvCurrentValue.isInvisible = showLockIcon
    }

    override fun formatValueForTextView(n: Float): String = n.roundAndFormatTemperature(1)

    val supportsLocking
        get() = currentMinValue == 0f || heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe

    /**
     * Re-applies the current value through setCenterValue, because isLocked and supportsLocking
     * both read the newly set type.
     */
    fun setProgramType(heatingProgramType: HeatingProgramType?) {
        this.heatingProgramType = heatingProgramType
        setCenterValue(currentValue)
    }
}
