/*
 * Room type converters that store LocalDateTime as whole epoch seconds read in UTC; any fraction
 * of a second is dropped on the way in.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalDateTimeTypeConverter {
    @TypeConverter
    fun toLocalDate(value: Long?): LocalDateTime? = try {
        // A null value throws at !!, and the catch returns null for it.
        Instant.ofEpochSecond(value!!)
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
    } catch (e: Exception) {
        null
    }
    
    @TypeConverter
    fun toLong(value: LocalDateTime?): Long? {
        return value?.toEpochSecond(ZoneOffset.UTC)
    }
}
