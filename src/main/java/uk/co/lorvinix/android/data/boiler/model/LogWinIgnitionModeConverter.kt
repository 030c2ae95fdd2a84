/*
 * Room type converter storing LogWinIgnitionMode as its key; unmatched or null integers load as
 * none.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class LogWinIgnitionModeConverter {
    @TypeConverter
    fun fromType(value: LogWinIgnitionMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): LogWinIgnitionMode = LogWinIgnitionMode.parse(value)
}
