/*
 * Room type converters that store LocalTime as its second of day, so 13:30 becomes 48600;
 * nanoseconds are dropped.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import org.threeten.bp.LocalTime

class LocalTimeTypeConverter {
    @TypeConverter
    fun toInt(value: LocalTime?): Long? {
        return value?.toSecondOfDay()?.toLong()
    }
    
    @TypeConverter
    fun toLocalTime(value: Long?): LocalTime? = runCatching {
        value?.let {
            // Values outside 0 to 86399 throw, and runCatching turns that into null.
            LocalTime.ofSecondOfDay(it)
        }
    }.getOrNull()
}
