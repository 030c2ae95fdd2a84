/*
 * Room converters store CircuitCustomMode as its ordinal, and null or unknown integers read back
 * as null.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter

class CircuitCustomModeConverter {
    @TypeConverter
    fun fromType(value: CircuitCustomMode?) = value?.key
    @TypeConverter
    fun toType(value: Int?) = CircuitCustomMode.parse(value)
}
