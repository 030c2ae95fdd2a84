/*
 * Hybrid operating modes keyed by integer, each mapped to a display string.
 */
package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R

enum class HybridOperatingMode(val key: Int) {
    off(0),
    frostProtection(1),
    automatic(2),
    singleOperationPellets(3),
    singleOperationHeatPump(4),
    eco(7),
    unknown(999),
    ;

    companion object {
        /**
         * Keys 5 and 6 have no entry, so parse(5), parse(6) and parse(null) all give unknown;
         * unknown's own key is 999.
         */
        fun parse(key: Int?): HybridOperatingMode = entries.firstOrNull { it.key == key } ?: unknown
    }

    val nameRes: Int
        get() = when (this) {
            off -> R.string.hybrid_operating_mode_off
            frostProtection -> R.string.hybrid_operating_mode_frost_protection
            automatic -> R.string.hybrid_operating_mode_automatic
            singleOperationPellets -> R.string.hybrid_operating_mode_single_operation_pellets
            singleOperationHeatPump -> R.string.hybrid_operating_mode_single_operation_heat_pump
            eco -> R.string.hybrid_operating_mode_automatic_eco
            unknown -> R.string.hybrid_operating_mode_unknown
        }
}
