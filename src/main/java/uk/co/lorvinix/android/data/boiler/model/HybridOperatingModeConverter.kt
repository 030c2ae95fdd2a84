/*
 * Room type converter storing HybridOperatingMode as its key; unmatched or null integers load as
 * unknown.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class HybridOperatingModeConverter {
    @TypeConverter
    fun fromType(value: HybridOperatingMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): HybridOperatingMode = HybridOperatingMode.parse(value)
}
