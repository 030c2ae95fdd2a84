/*
 * Three price levels, each with a numeric identifier 0 to 2 and an ARGB color parsed from a hex
 * string.
 */
package uk.co.lorvinix.android.data.energypilot.model

import android.graphics.Color

enum class PriceCategory(val identifier: Int, val color: Int) {
    CHEAP(0, Color.parseColor("#3fb004")),
    AVERAGE(1, Color.parseColor("#ffbf00")),
    HIGH(2, Color.parseColor("#e22f43"));

    companion object {
        /**
         * Returns null for any identifier outside 0 to 2, such as 3.
         */
        fun fromIdentifier(identifier: Int) : PriceCategory? {
            return entries.firstOrNull { it.identifier == identifier }
        }
    }
}
