/*
 * Room type converter storing ExternalBoilerType as its key; on reading, unmatched or null
 * integers return null.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class ExternalBoilerTypeConverter {
    @TypeConverter
    fun fromType(value: ExternalBoilerType?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): ExternalBoilerType? = ExternalBoilerType.parse(value)
}
