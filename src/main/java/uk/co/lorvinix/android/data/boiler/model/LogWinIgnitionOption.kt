/*
 * Ignition options keyed by integer; key 1 has no entry.
 */
package uk.co.lorvinix.android.data.boiler.model

enum class LogWinIgnitionOption(val key: Int) {
    off(0),
    igniteImmediately(2),
    lockUntil(3),
    automatic(4),
    ;

    companion object {
        /**
         * parse(1), parse(null) and any other unmatched key yield igniteImmediately, not off.
         */
        fun parse(key: Int?): LogWinIgnitionOption = entries.firstOrNull { it.key == key } ?: igniteImmediately
    }
}
