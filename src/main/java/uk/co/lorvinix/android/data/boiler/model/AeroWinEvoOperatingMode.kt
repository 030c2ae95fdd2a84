package uk.co.lorvinix.android.data.boiler.model

import android.content.Context
import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Operating mode of an AeroWIN Evo (oid operatingModeAeroWinEvo). Room stores key.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns. The callers imply
 * five ordinary modes 0–4 (the demo offers exactly listOf(0, 1, 2, 3, 4)) and holiday as a separate
 * key that is added to the controller's list; the order here follows that.
 */
enum class AeroWinEvoOperatingMode(override val key: Int) : OidEnum {
    standby(0),
    automatic(1),
    heating(2),
    cooling(3),
    hotWater(4),
    holiday(5),
    ;

    override val stringResourceReference: String = Oids.operatingModeAeroWinEvo.getFormattedKey()

    @get:DrawableRes
    val iconRes: Int
        get() = when (this) {
            standby -> R.drawable.icon_heating_operation_standby
            automatic -> R.drawable.icon_heating_operation_automatic
            heating -> R.drawable.icon_heating_operation_aerowin_evo
            cooling -> R.drawable.ic_cooling_aerowin_evo
            hotWater -> R.drawable.icon_heating_operation_water
            holiday -> R.drawable.icon_heating_operation_holiday
        }

    /**
     * Holiday uses its own string, the others the controller's enum text.
     */
    override fun localizedName(context: Context): String = when (this) {
        holiday -> context.getString(R.string.operation_holiday_title)
        else -> super.localizedName(context)
    }

    companion object {
        /**
         * Unmatched or null keys give null.
         */
        fun parse(key: Int?): AeroWinEvoOperatingMode? = entries.firstOrNull { it.key == key }
    }
}
