/*
 * Room type converter storing SolarEnergyFlow as its integer key column.
 */
package uk.co.lorvinix.android.data.solar.model

import androidx.room.TypeConverter

class SolarEnergyFlowConverter {
    @TypeConverter
    fun fromType(value : SolarEnergyFlow?) : Int? {
        return value?.key
    }

    @TypeConverter
    fun toType(value : Int?) : SolarEnergyFlow {
        // Null columns read back as toBuffer, not null.
        return SolarEnergyFlow.parse(value)
    }
}
