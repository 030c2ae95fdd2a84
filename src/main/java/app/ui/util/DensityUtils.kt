package app.ui.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp to pixel conversion with the display density of the device.
 */
object DensityUtils {
	private val density: Float
		get() = Resources.getSystem().displayMetrics.density

	fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

	fun dpToPxFloat(dp: Float): Float = dp * density

	fun dp(dp: Int): Int = dpToPx(dp)
}
