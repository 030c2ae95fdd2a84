/*
 * Lets Room store ZonedDateTime as whole epoch seconds and read them back in UTC, so sub-second
 * precision and the original zone are lost on a round trip; null maps to null both ways.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeTypeConverter {
    @TypeConverter
    fun toLocalDate(value: Long?): ZonedDateTime? {
        return try {
            // A null value makes !! throw, and the catch turns that into null, as it does for
            // seconds outside Instant's range.
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(value!!), ZoneOffset.UTC)
        } catch (e: Exception) {
            null
        }
    }


    @TypeConverter
    fun toLong(value: ZonedDateTime?): Long? {
        if (value != null) {
            val instant: Instant? = value.toInstant()
            if (instant != null) {
                // Moving to UTC leaves the epoch second unchanged: 10:00+02:00 and 08:00Z on the
                // same day store the same number.
                return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).toEpochSecond()
            }
        }
        return null
    }
}
