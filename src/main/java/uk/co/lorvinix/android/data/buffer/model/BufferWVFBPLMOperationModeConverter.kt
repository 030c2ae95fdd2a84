/*
 * Stores each operation mode as its integer key in Room. Because of @ProvidedTypeConverter, the
 * database builder must be given an instance.
 */
package uk.co.lorvinix.android.data.buffer.model

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

@ProvidedTypeConverter
class BufferWVFBPLMOperationModeConverter {

    @TypeConverter
    fun fromType(value: BufferWVFBPLMOperationMode?): Int? {
        return value?.key
    }

    @TypeConverter
    fun toType(value: Int?): BufferWVFBPLMOperationMode? {
        // A null column reads back as unknown, not null, so the two directions are not symmetric.
        return BufferWVFBPLMOperationMode.parse(value)
    }

}
