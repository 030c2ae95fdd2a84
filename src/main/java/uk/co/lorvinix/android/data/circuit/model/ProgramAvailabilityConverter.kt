/*
 * Lets Room store ProgramAvailability as its integer key. A null column reads back as
 * heatingCooling.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter

class ProgramAvailabilityConverter {

    @TypeConverter
    fun fromType(value: ProgramAvailability?): Int? {
        return value?.key
    }

    @TypeConverter
    fun toType(value: Int?): ProgramAvailability {
        return ProgramAvailability.parse(value)
    }
}
