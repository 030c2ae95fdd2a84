/*
 * Room converters store HeatingProgramType as its ordinal, and null or unknown integers read back
 * as undefined, never null.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter

class HeatingProgramTypeConverter {
    @TypeConverter
    fun fromType(value: HeatingProgramType?) = value?.key

    @TypeConverter
    fun toType(value: Int?) = HeatingProgramType.parse(value)
}
