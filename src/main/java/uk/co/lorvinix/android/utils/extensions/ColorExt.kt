/*
 * Maps a temperature to a colour by clamping it into a range, cutting that range into four equal
 * bands and blending linearly between each band's pair of hex colours.
 */
package uk.co.lorvinix.android.utils.extensions

import android.graphics.Color

/**
 * Please provide a minimum and a maximum temp
 * temps outside of that range are clamped to it
 */
fun Float.colorForTemp(minimum: Float, maximum: Float): Int {
    fun Int.getRed() = (this shr 16 and 0x000000FF)
    fun Int.getGreen() = (this shr 8 and 0x0000FF)
    fun Int.getBlue() = (this and 0x000000FF)

    val colorArray = arrayOf(
        "#006FD2" to "#35ADE9",
        "#F5B554" to "#FF9C2C",
        "#FF9C2C" to "#FF6617",
        "#FF6617" to "#FF0B03",
    )

    val coercedTemperature = coerceIn(minimum, maximum) - minimum
    val interval= (maximum - minimum) / colorArray.size
    var currentTempInterval = 0
    var remainingTemperature = coercedTemperature

    // Strict > keeps a value on a band edge in the lower band at weight 1, so the maximum stays in
    // the last band. E.g. range 0..40, value 25: interval 10, two subtractions leave 5, giving
    // band 2 and weight 0.5.
    while (remainingTemperature > interval) {
        remainingTemperature -= interval
        currentTempInterval++
    }

    val weight = remainingTemperature / interval

    val colorFrom = Color.parseColor(colorArray[currentTempInterval].first)
    val colorTo = Color.parseColor(colorArray[currentTempInterval].second)

    val rTemp: Int = ((colorTo.getRed() - colorFrom.getRed()) * weight + colorFrom.getRed()).toInt()
    val gTemp: Int = ((colorTo.getGreen() - colorFrom.getGreen()) * weight + colorFrom.getGreen()).toInt()
    val bTemp: Int = ((colorTo.getBlue() - colorFrom.getBlue()) * weight + colorFrom.getBlue()).toInt()

    return Color.rgb(rTemp, gTemp, bTemp)
}

fun Int.withAlpha(alpha: Float): Int {
    // Alpha is clamped to 0..1 and scaled, so 0.5 gives 127, and any alpha already in the colour
    // is dropped.
    val alphaInt = (alpha.coerceIn(0f, 1f) * 255).toInt()
    val red = this shr 16 and 0xFF
    val green = this shr 8 and 0xFF
    val blue = this and 0xFF
    return Color.argb(alphaInt, red, green, blue)
}
