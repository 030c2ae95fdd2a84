/*
 * Room converter storing operating modes by their integer key.
 */
package uk.co.lorvinix.android.data.solar.model

import androidx.room.TypeConverter

class SolarOperatingModeConverter {
    @TypeConverter
    fun fromType(mode : SolarOperatingMode?) : Int? {
        return mode?.key
    }

    @TypeConverter
    fun toType(value : Int?) : SolarOperatingMode {
        // Null or unlisted stored values load as unknown.
        return SolarOperatingMode.parse(value)
    }
}
