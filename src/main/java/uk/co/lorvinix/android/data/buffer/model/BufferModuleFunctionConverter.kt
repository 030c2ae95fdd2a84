/*
 * Room type converter storing a BufferModuleFunction as its integer key and reading it back
 * through BufferModuleFunction.parse.
 */
package uk.co.lorvinix.android.data.buffer.model

import androidx.room.TypeConverter

class BufferModuleFunctionConverter {
    @TypeConverter
    fun fromType(value: BufferModuleFunction?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): BufferModuleFunction = BufferModuleFunction.parse(value)
}
