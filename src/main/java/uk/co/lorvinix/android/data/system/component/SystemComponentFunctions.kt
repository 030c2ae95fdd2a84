/*
 * Formats nullable numbers for display and returns null for a null input or a formatting
 * exception. stringFromValue uses language-only locale digits and appends an optional unit. For
 * temperature units it shows "-" outside min..max; for example 170.5 with "°C" gives "-".
 * hoursFromValue divides seconds by 3600 first, so 7200 becomes "2 h".
 */
@file:JvmName("SystemComponentKt")

package uk.co.lorvinix.android.data.system.component

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

fun Number?.stringFromValue(
	fractions: Int = 0,
	unit: String? = null,
	min: Float = -100f,
	max: Float = 160f,
	roundingMode: RoundingMode = RoundingMode.HALF_UP,
	minFractions: Int = fractions,
	checkMinMax: Boolean = unit?.startsWith("°") ?: false
): String? {
	return this?.let {
		// Only the default language is kept, so any country-specific number conventions are
		// dropped.
		val formatter = NumberFormat.getNumberInstance(Locale(Locale.getDefault().language))
		formatter.isGroupingUsed = true
		formatter.minimumFractionDigits = minFractions
		formatter.maximumFractionDigits = fractions
		formatter.roundingMode = roundingMode

		try {
			val numberText = formatter.format(it).replace(Regex("\\s"), " ")
			if (checkMinMax) {
				// The comparisons are negated rather than written as one range test, so NaN also
				// falls through to "-".
				if (!(min <= it.toFloat()) || !(it.toFloat() <= max)) {
					return@let "-"
				}
			}
			listOfNotNull(numberText, unit).joinToString("")
		} catch (exception: Exception) {
			null
		}
	}
}

fun Number?.hoursFromValue(): String? =
	this?.toFloat()
		?.div(3600)
		?.let { it.stringFromValue(unit = " h") }
