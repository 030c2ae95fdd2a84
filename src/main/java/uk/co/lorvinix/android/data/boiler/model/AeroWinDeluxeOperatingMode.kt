package uk.co.lorvinix.android.data.boiler.model

import android.content.Context
import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.extensions.getString

/**
 * Operating mode of an AeroWIN Deluxe (oid operatingModeAeroWinDeluxe). Room stores key.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns; the order follows
 * the AeroWIN Evo modes (standby, automatic, heating, cooling, hot water).
 */
enum class AeroWinDeluxeOperatingMode(override val key: Int) : OidEnum {
    standby(0),
    automatic(1),
    heating(2),
    cooling(3),
    hotWater(4),
    ;

    override val stringResourceReference: String = Oids.operatingModeAeroWinDeluxe.getFormattedKey()

    /**
     * A hybrid system heats with the pellet boiler and the heat pump together, so heating shows
     * the hybrid icon there.
     */
    @DrawableRes
    fun getIconRes(isHybrid: Boolean): Int = when (this) {
        standby -> R.drawable.icon_heating_operation_standby
        automatic -> R.drawable.icon_heating_operation_automatic
        heating -> if (isHybrid) R.drawable.hybrid_op_mode_pellet_wp else R.drawable.icon_heating_operation_aerowin_evo
        cooling -> R.drawable.icon_heating_operation_cooling
        hotWater -> R.drawable.icon_heating_operation_water
    }

    /**
     * A hybrid system looks up the "_hybrid" variant of the enum text first and falls back to the
     * plain one.
     */
    fun localizedName(context: Context, isHybrid: Boolean): String {
        if (isHybrid) {
            context.getString("enum_${stringResourceReference}_${key}_hybrid")?.let { return it }
        }
        return localizedName(context)
    }

    companion object {
        /**
         * Unmatched or null keys give null.
         */
        fun parse(key: Int?): AeroWinDeluxeOperatingMode? = entries.firstOrNull { it.key == key }
    }
}
