/*
 * Lets Room store AeroWinEvoOperatingMode as its Int key; null or unmatched keys read back as
 * null.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class AeroWinEvoOperatingModeConverter {
    @TypeConverter
    fun fromType(value: AeroWinEvoOperatingMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): AeroWinEvoOperatingMode? = AeroWinEvoOperatingMode.parse(value)
}
