/*
 * Numeric helpers for index clamping, bit tests, lenient number parsing and bounded display
 * formatting; both formatters return "-" when stringFromValue yields null.
 */
package uk.co.lorvinix.android.utils.extensions

import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale
import uk.co.lorvinix.android.data.system.component.stringFromValue

/**
 * An empty list has lastIndex -1, so the upper bound is raised to 0 and the result is 0.
 */
internal fun Int.coerceInList(list: List<*>): Int =
    coerceIn(0, list.lastIndex.coerceAtLeast(0))

/**
 * Position 0 is the lowest bit; for example, byte 5 has bits 0 and 2 set.
 */
fun Byte.isBitSet(position: Int): Boolean {
    return (toInt() and (1 shl position)) != 0
}

fun String.numericDouble(): Double? {
    toDoubleOrNull()?.let { return it }
    val locale = Locale.getDefault()
    val format = NumberFormat.getInstance(locale)
    return try {
        val position = ParsePosition(0)
        val number = format.parse(this, position)
        // The whole string must be consumed, so "12abc" returns null rather than 12.
        if (position.index != length) return null
        number?.toDouble()
    } catch (_: Exception) {
        null
    }
}

fun Float?.roundAndFormatPercentage(
    decimalPlaces: Int,
    min: Float = 0f,
    max: Float = 100f
): String {
    return this.stringFromValue(
        fractions = decimalPlaces,
        unit = "%",
        min = min,
        max = max,
        checkMinMax = true,
    ) ?: "-"
}

fun Float?.roundAndFormatTemperature(
    decimalPlaces: Int,
    minTemperature: Float = -100f,
    maxTemperature: Float = 160f
): String {
    return this.stringFromValue(
        fractions = decimalPlaces,
        unit = "°",
        min = minTemperature,
        max = maxTemperature,
    ) ?: "-"
}
