/*
 * Maps the four statistics date frames to java.time chrono units and parses them from text without
 * regard to case.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import java.time.temporal.ChronoUnit

enum class StatisticsDateFrame(val unit: ChronoUnit) {
    DAY(ChronoUnit.DAYS),
    WEEK(ChronoUnit.WEEKS),
    MONTH(ChronoUnit.MONTHS),
    YEAR(ChronoUnit.YEARS);

    companion object {
        fun fromString(value: String): StatisticsDateFrame? {
            // Lowercasing makes "Week" or "WEEK" parse as WEEK. Any other text returns null.
            return when (value.lowercase()) {
                "day" -> DAY
                "week" -> WEEK
                "year" -> YEAR
                "month" -> MONTH
                else -> null
            }
        }
    }
}
