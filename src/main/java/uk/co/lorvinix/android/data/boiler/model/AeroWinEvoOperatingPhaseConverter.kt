/*
 * Lets Room store AeroWinEvoOperatingPhase as its Int key; null stays null, unmatched keys read
 * back as unknown.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class AeroWinEvoOperatingPhaseConverter {
    @TypeConverter
    fun fromType(value: AeroWinEvoOperatingPhase?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): AeroWinEvoOperatingPhase? = value?.let { AeroWinEvoOperatingPhase.parse(it) }
}
