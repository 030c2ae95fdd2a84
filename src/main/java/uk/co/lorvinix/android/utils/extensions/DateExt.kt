/*
 * Parses and formats threetenbp date and time values for API writes and for display, and renders
 * elapsed time as compact unit text. Display formatting uses the default locale and a pattern
 * supplied by the caller, while API values use fixed patterns.
 */
package uk.co.lorvinix.android.utils.extensions

import android.content.Context
import java.util.Date
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R

fun String.asTime(): LocalTime? {
    return try {
        // The pattern needs two-digit hours, so "09:05" parses while "9:05" gives null instead of
        // an exception.
        LocalTime.parse(this, DateTimeFormatter.ofPattern("HH:mm"))
    } catch (e: Exception) {
        null
    }
}

fun LocalDate.formattedForApiWrite() = this.toHumanReadableString("dd.MM.yyyy")

val LocalDate.maxTime: LocalTime
    get() {
        // For today, the limit is the current clock time; for any other date, it is the last
        // nanosecond of the day.
        return if (this == LocalDate.now()) {
            LocalTime.now()
        } else {
            this.atTime(LocalTime.MAX).toLocalTime()
        }
    }

/**
 * The nanosecond of the day becomes a duration from midnight, so 01:30 gives 5400 seconds.
 */
fun LocalTime.toDuration() = Duration.ofSeconds(0, this.toNanoOfDay())

fun LocalDateTime.toElapsedTimeString(context: Context, zoneId: ZoneId = ZoneId.of("Z")): String {
    // The receiver is read as wall time in zoneId, and now is taken in the same zone so both sides
    // match.
    val d = Duration.between(this, LocalDateTime.now(zoneId))
    val seconds = d.seconds
    // Components come from total seconds: 90,000 seconds gives days 1 and hours 1, and the first
    // positive unit makes the result "1d".
    val minutes = seconds / 60 % 60
    val hours = seconds / 3600 % 24
    val days = seconds / (3600 * 24)
    val years = days / 365

    // Negative durations fall through to the "just now" text
    if (years > 0) return "${years}y"
    if (days > 0) return "${days}d"
    if (hours > 0) return "${hours}h"
    if (minutes > 0) return "${minutes}m"
    return context.getString(R.string.just_now)
}

/**
 * Format example - "MM/dd/yyyy"
 */
fun LocalDate.toHumanReadableString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

fun ZonedDateTime.toLocalTimeReadableString(pattern: String): String =
    this.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        .format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

fun Date.toLocaleDateTime(): LocalDateTime {
    // Reads the epoch milliseconds as wall time in the device zone.
    return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDateTime()
}

fun LocalTime.formattedForApiWrite(): String {
    return this.format(DateTimeFormatter.ofPattern("HH:mm"))
}

/**
 * Format example - "dd/MM/yyyy hh:mma"
 */
fun LocalDateTime.toHumanReadableString(pattern: String): String =
    this.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
