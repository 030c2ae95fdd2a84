/*
 * Groups several integer keys under each hydraulic layout, giving the artboard name to draw and
 * whether the layout has a buffer, a boiler or both.
 */
package uk.co.lorvinix.android.data.solar.model

enum class SolarHydraulicDiagram(
    val keys: Set<Int>,
    val artboardName: String
) {

    bufferAvailable(setOf(1, 3), "Buffer"),
    boilerAvailable(setOf(2), "Boiler"),
    bothAvailable(setOf(4, 5), "Dual");

    companion object {
        fun parse(key: Int?) : SolarHydraulicDiagram {
            // Key 3 gives bufferAvailable; null or 6 falls back to it too.
            return SolarHydraulicDiagram.entries.firstOrNull { key in it.keys } ?: bufferAvailable
        }
    }

    val hasBuffer: Boolean
        get() = keys.any { it == 1 || it == 3 || it == 4 || it == 5 }

    val hasBoiler: Boolean
        get() = keys.any { it == 2 || it == 4 || it == 5 }
}
