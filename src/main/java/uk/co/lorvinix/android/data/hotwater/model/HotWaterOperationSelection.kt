/*
 * Hot-water operating modes stored by ordinal: off is 0, standby 1, automatic 2, so reordering the
 * entries changes every stored key. parse maps a stored key back to its entry and falls back to
 * off for null or unknown keys. Every entry shares the same temperature limits and one resource
 * key, and each has its own icon.
 */
package uk.co.lorvinix.android.data.hotwater.model

import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

enum class HotWaterOperationSelection : OidEnum {
    off,
    standby,
    automatic;

    override val key: Int get() = ordinal


    override val stringResourceReference: String get() = Oids.operationSelection.getFormattedKey()

    /**
     * Only automatic allows editing.
     */
    val canEdit get() = when(this) {
        automatic -> true
        else -> false
    }

    val minTemperature = 10f
    val maxTemperature = 75f
    /**
     * Midpoint of the limits: (75 + 10) / 2 = 42.5.
     */
    val newTemperature = (maxTemperature + minTemperature) / 2

    @get:DrawableRes
    val iconRes: Int get() = when (this) {
        off -> R.drawable.ic_heat_off
        automatic -> R.drawable.ic_automatic_thermal
        standby -> R.drawable.ic_heat_standby
    }

    companion object {
        /**
         * Example: parse(2) gives automatic, while parse(7) and parse(null) both give off.
         */
        fun parse(key: Int?): HotWaterOperationSelection {
            values().forEach { item ->
                if (key != null && item.key == key) {
                    return item
                }
            }

            return off
        }
    }
}
