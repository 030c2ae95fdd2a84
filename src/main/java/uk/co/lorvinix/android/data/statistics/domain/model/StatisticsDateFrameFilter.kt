package uk.co.lorvinix.android.data.statistics.domain.model

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields

/**
 * Represents different time frames that can be used for filtering or displaying data.
 */
sealed interface StatisticsDateFrameFilter {
    /**
     * The specific [LocalDate] associated with this time frame.
     */
    val date: LocalDate

    /**
     * The [StatisticsDateFrame] kind of this time frame.
     */
    val dateFrame: StatisticsDateFrame

    /**
     * Converts the time frame into a range of epoch seconds (start and end timestamps).
     *
     * @param zoneId The time zone used for conversion.
     * @return A [Pair] representing the start and end timestamps in seconds.
     */
    fun toSecondsRange(zoneId: ZoneId): Pair<Long, Long> {
        val dateFrameSecondsFrom: Long
        val dateFrameSecondsTo: Long

        when (this) {
            is Day -> {
                dateFrameSecondsFrom = ZonedDateTime.of(LocalDateTime.of(date, LocalTime.MIDNIGHT), zoneId).toEpochSecond()
                // Resolving the next midnight in the zone, rather than adding 86400, keeps 23- and
                // 25-hour daylight-saving days correct.
                dateFrameSecondsTo = ZonedDateTime.of(LocalDateTime.of(date.plusDays(1), LocalTime.MIDNIGHT), zoneId).toEpochSecond()
            }

            is Week -> {
                // The first day of the week follows the device's default Locale, so the same date
                // can give different ranges on different devices.
                val firstDayOfWeek = WeekFields.of(Locale.getDefault()).dayOfWeek()
                // Setting the localized day-of-week to 1 moves back to the locale's first day. The
                // week may start in the previous month or year.
                val startOfWeek = date.with(firstDayOfWeek, 1)
                // The week always covers seven calendar days, from startOfWeek to startOfWeek + 6.
                val endOfWeek = startOfWeek.plusDays(6)
                dateFrameSecondsFrom = ZonedDateTime.of(LocalDateTime.of(startOfWeek, LocalTime.MIDNIGHT), zoneId).toEpochSecond()
                dateFrameSecondsTo = ZonedDateTime.of(LocalDateTime.of(endOfWeek.plusDays(1), LocalTime.MIDNIGHT), zoneId).toEpochSecond()
            }

            is Month -> {
                val startOfMonth = with(date) {
                    // Both branches give the first of date's month.
                    if (dayOfMonth != 1) LocalDate.of(year, monthValue, 1) else this
                }
                // This handles months of 28 to 31 days, including February in a leap year.
                val endOfMonth = date.with(TemporalAdjusters.lastDayOfMonth())
                dateFrameSecondsFrom = ZonedDateTime.of(LocalDateTime.of(startOfMonth, LocalTime.MIDNIGHT), zoneId).toEpochSecond()
                dateFrameSecondsTo = ZonedDateTime.of(LocalDateTime.of(endOfMonth.plusDays(1), LocalTime.MIDNIGHT), zoneId).toEpochSecond()
            }

            is Year -> {
                val startOfYear = with(date) {
                    // Both branches give the first day of date's year.
                    if (dayOfYear != 1) LocalDate.ofYearDay(year, 1) else this
                }
                // December 31 covers both 365- and 366-day years.
                val endOfYear = date.with(TemporalAdjusters.lastDayOfYear())
                dateFrameSecondsFrom = ZonedDateTime.of(LocalDateTime.of(startOfYear, LocalTime.MIDNIGHT), zoneId).toEpochSecond()
                dateFrameSecondsTo = ZonedDateTime.of(LocalDateTime.of(endOfYear.plusDays(1), LocalTime.MIDNIGHT), zoneId).toEpochSecond()
            }
        }

        // Each end is the next frame's first midnight, so subtracting one makes the range
        // inclusive. For a day in UTC starting at second N, the range is N to N + 86399.
        return dateFrameSecondsFrom to (dateFrameSecondsTo - 1)
    }

    companion object {
        /**
         * Creates a [StatisticsDateFrameFilter] instance based on the provided [StatisticsDateFrame].
         *
         * @param dateFrame The desired statistics time frame.
         * @return A corresponding [StatisticsDateFrameFilter] instance.
         */
        fun fromDateFrame(dateFrame: StatisticsDateFrame) = when (dateFrame) {
            // Each new frame is dated today, not on any date previously selected.
            StatisticsDateFrame.DAY -> Day()
            StatisticsDateFrame.WEEK -> Week()
            StatisticsDateFrame.MONTH -> Month()
            StatisticsDateFrame.YEAR -> Year()
        }
    }

    /**
     * Represents a single-day filter.
     *
     * @property date The specific [LocalDate] associated with this day, defaulting to the current date.
     */
    data class Day(override val date: LocalDate = LocalDate.now()) : StatisticsDateFrameFilter {
        /**
         * Declared in the body, so it is not part of the data class's equals, hashCode or copy.
         */
        override val dateFrame = StatisticsDateFrame.DAY
    }

    /**
     * Represents a weekly filter.
     *
     * @property date The specific [LocalDate] within the week, defaulting to the current date.
     */
    data class Week(override val date: LocalDate = LocalDate.now()) : StatisticsDateFrameFilter {
        override val dateFrame = StatisticsDateFrame.WEEK
    }

    /**
     * Represents a monthly filter.
     *
     * @property date The specific [LocalDate] within the month, defaulting to the current date.
     */
    data class Month(override val date: LocalDate = LocalDate.now()) : StatisticsDateFrameFilter {
        override val dateFrame = StatisticsDateFrame.MONTH
    }

    /**
     * Represents a yearly filter.
     *
     * @property date The specific [LocalDate] within the year, defaulting to the current date.
     */
    data class Year(override val date: LocalDate = LocalDate.now()) : StatisticsDateFrameFilter {
        override val dateFrame = StatisticsDateFrame.YEAR
    }
}
