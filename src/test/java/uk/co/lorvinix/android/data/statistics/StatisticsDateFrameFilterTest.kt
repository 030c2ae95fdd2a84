/*
 * Checks StatisticsDateFrameFilter's seconds ranges, which include both ends, so each span is its
 * length minus one second.
 */
package uk.co.lorvinix.android.data.statistics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter

@RunWith(RobolectricTestRunner::class)
class StatisticsDateFrameFilterTest {
    @Test
    fun rangesCoverWholeFramesInclusiveAndADaylightSavingDayHas23Hours() {
        val utc = ZoneOffset.UTC
        val feb = StatisticsDateFrameFilter.Month(LocalDate.of(2024, 2, 17)).toSecondsRange(utc)
        assertEquals(LocalDate.of(2024, 2, 1).atStartOfDay(utc).toEpochSecond(), feb.first)
        // 2024 is a leap year, so February has 29 days: 29 × 86,400 = 2,505,600 seconds, minus
        // one.
        assertEquals(29L * 86_400 - 1, feb.second - feb.first)

        val vienna = ZoneId.of("Europe/Vienna")
        // On 29 March 2026 Vienna moves its clocks forward an hour, so this day has only 23 hours.
        val day = StatisticsDateFrameFilter.Day(LocalDate.of(2026, 3, 29)).toSecondsRange(vienna)
        assertEquals(23L * 3600 - 1, day.second - day.first)
    }
}
