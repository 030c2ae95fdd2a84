/*
 * Room type converter storing HybridOperationMode as its key; unmatched or null integers load as
 * unknown.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class HybridOperationModeConverter {
    @TypeConverter
    fun fromType(value: HybridOperationMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): HybridOperationMode = HybridOperationMode.parse(value)
}
