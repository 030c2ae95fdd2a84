/*
 * Room converter mapping BufferOperationMode to its key and back; reading never yields null, since
 * null and unmatched integers parse to unknown.
 */
package uk.co.lorvinix.android.data.buffer.model

import androidx.room.TypeConverter

class BufferOperationModeConverter {
    @TypeConverter
    fun fromType(value: BufferOperationMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): BufferOperationMode = BufferOperationMode.parse(value)
}
