/*
 * Maps integer keys to energy flow targets.
 */
package uk.co.lorvinix.android.data.solar.model

enum class SolarEnergyFlow(
    val key: Int
) {
    toBuffer(0),
    toBoiler(1);

    companion object {
        fun parse(key: Int?) : SolarEnergyFlow {
            // Null or unmatched keys, e.g. 7, fall back to toBuffer.
            return SolarEnergyFlow.entries.firstOrNull { key != null && it.key == key } ?: toBuffer
        }
    }
}
