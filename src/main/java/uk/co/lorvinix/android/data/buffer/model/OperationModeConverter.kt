/*
 * Room converter storing OperationMode by its ordinal key; null and unmatched integers both read
 * back as null.
 */
package uk.co.lorvinix.android.data.buffer.model

import androidx.room.TypeConverter

class OperationModeConverter {
    @TypeConverter
    fun fromType(value: OperationMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): OperationMode? = OperationMode.parse(value)
}
