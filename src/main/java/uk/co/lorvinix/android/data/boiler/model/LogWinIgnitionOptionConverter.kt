/*
 * Room type converter storing LogWinIgnitionOption as its key; unmatched or null integers load as
 * igniteImmediately.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class LogWinIgnitionOptionConverter {
    @TypeConverter
    fun fromType(value: LogWinIgnitionOption?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): LogWinIgnitionOption = LogWinIgnitionOption.parse(value)
}
