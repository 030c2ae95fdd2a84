/*
 * Hybrid operation modes with the same keys as HybridOperatingMode, each given its own icon and
 * display string. parse turns stored integers into entries, falling back to unknown. Two companion
 * arrays list the selectable subsets, and neither includes off or unknown.
 */
package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R

enum class HybridOperationMode(val key: Int) {
    off(0),
    frostProtection(1),
    automatic(2),
    singleOperationPellets(3),
    singleOperationHeatPump(4),
    eco(7),
    unknown(999),
    ;

    companion object {
        fun parse(key: Int?): HybridOperationMode = entries.firstOrNull { it.key == key } ?: unknown
        
       /**
        * The two-entry subset of frostProtection and automatic, in that order; array order is the
        * order callers iterate.
        */
       val aeroWin = arrayOf(
           frostProtection,
           automatic,
       )
       /**
        * The five-entry subset, which adds singleOperationPellets, singleOperationHeatPump and eco
        * after the two modes shared with aeroWin.
        */
       val bioWin = arrayOf(
           frostProtection,
           automatic,
           singleOperationPellets,
           singleOperationHeatPump,
           eco,
       )
    }

    /**
     * Nullable because unknown has no drawable; every other entry maps to one.
     */
    val iconRes: Int?
        get() = when (this) {
            off -> R.drawable.hybrid_op_mode_off
            frostProtection -> R.drawable.hybrid_op_mode_frost_protection
            automatic -> R.drawable.hybrid_op_mode_pellet_wp
            singleOperationPellets -> R.drawable.hybrid_op_mode_pellet_only
            singleOperationHeatPump -> R.drawable.hybrid_op_mode_wp_only
            eco -> R.drawable.hybrid_op_mode_pellet_wp_eco
            unknown -> null
        }

    val nameRes: Int
        get() = when (this) {
            off -> R.string.hybrid_operation_mode_off
            frostProtection -> R.string.hybrid_operation_mode_frost_protection
            automatic -> R.string.hybrid_operation_mode_automatic
            singleOperationPellets -> R.string.hybrid_operation_mode_single_operation_pellets
            singleOperationHeatPump -> R.string.hybrid_operation_mode_single_operation_heat_pump
            eco -> R.string.hybrid_operation_mode_automatic_eco
            unknown -> R.string.hybrid_operation_mode_unknown
        }
}
