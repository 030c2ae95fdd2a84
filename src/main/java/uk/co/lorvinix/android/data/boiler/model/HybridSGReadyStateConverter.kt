package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

/**
 * Room type converter storing HybridSGReadyState as its derived key; unmatched or null integers
 * load as unknown.
 */
class HybridSGReadyStateConverter {

    @TypeConverter
    fun fromType(value: HybridSGReadyState?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): HybridSGReadyState = HybridSGReadyState.parse(value)
}
