/*
 * Room converters store the AeroWin selection as its ordinal, and null or unknown integers read
 * back as null.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter

class CircuitOperationSelectionAeroWinConverter {
    @TypeConverter
    fun fromType(value: CircuitOperationSelectionAeroWin?) = value?.key
    @TypeConverter
    fun toType(value: Int?) = CircuitOperationSelectionAeroWin.parse(value)
}
