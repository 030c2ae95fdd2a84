/*
 * Room converters store HeatingMode as its ordinal, and null or unknown integers yield null.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter

class HeatingModeConverter {
    @TypeConverter
    fun fromType(value: HeatingMode?) = value?.key
    @TypeConverter
    fun toType(value: Int?) = HeatingMode.parse(value)
}
