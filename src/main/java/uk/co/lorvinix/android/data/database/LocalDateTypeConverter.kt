/*
 * Room type converters that store LocalDate as the epoch seconds of its UTC midnight; reading
 * keeps only the date, so 90000 (one day plus one hour) gives 1970-01-02.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

class LocalDateTypeConverter {
    @TypeConverter
    fun toLocalDate(value: Long?): LocalDate? = try {
        // A null input fails at !!, and the catch returns null instead.
        Instant.ofEpochSecond(value!!)
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
            .toLocalDate()
    } catch (e: Exception) {
        null
    }
    
    @TypeConverter
    fun toLong(value: LocalDate?): Long? {
        return value?.let {
            LocalDateTime.of(it, LocalTime.MIDNIGHT).toEpochSecond(ZoneOffset.UTC)
        }
    }
}
