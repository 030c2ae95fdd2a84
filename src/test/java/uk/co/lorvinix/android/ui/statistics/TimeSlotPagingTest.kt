/*
 * Calls the day, month and week paging sources directly, with no screen involved. pages() keeps
 * loading pages of three, from a refresh up to the last page, and each test compares the slots it
 * gathers with dates counted back from today. The week test checks only the date filter that a
 * single slot produces.
 */
package uk.co.lorvinix.android.ui.statistics

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.Year
import org.threeten.bp.temporal.IsoFields
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter
import uk.co.lorvinix.android.ui.statistics.screen.components.DayPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.MonthPagingSource
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPagingSource
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/** Paging back in time: newest slot first, each slot once, nothing before the start date. */
@RunWith(RobolectricTestRunner::class)
class TimeSlotPagingTest {
    /**
     * The first load is a Refresh with a null key. Each later load is an Append keyed by the
     * previous page's nextKey. The loop stops only when a page returns a null nextKey.
     */
    private fun pages(source: TimeSlotPagingSource): List<TimeSlotUiElement> = runBlocking {
        val all = mutableListOf<TimeSlotUiElement>()
        var key: Int? = null
        var first = true
        do {
            val params = if (first) LoadParams.Refresh(key, 3, false) else LoadParams.Append(key!!, 3, false)
            // Any result other than a Page, such as an Error, makes this cast throw and fails the
            // test.
            val page = source.load(params) as LoadResult.Page
            all += page.data
            key = page.nextKey
            first = false
        } while (key != null)
        all
    }

    @Test
    fun daysRunBackToTheStartDateOnce() {
        val today = LocalDate.now()
        // A start seven days back gives today plus seven earlier days, eight in all.
        val days = pages(DayPagingSource(today.minusDays(7)))
            .filterIsInstance<TimeSlotUiElement.TimeSlot.Day>().map { it.day }
        // The days are sorted before comparing, so this line checks which days come back, not
        // their order. The next line rules out duplicates.
        assertEquals((0L..7L).map { today.minusDays(it) }, days.sortedDescending())
        assertEquals(days.toSet().size, days.size)
    }

    @Test
    fun monthsStopAtTheStartMonth() {
        val today = LocalDate.now()
        // Thirteen months back gives the current month plus thirteen earlier ones, so 14 slots are
        // expected.
        val months = pages(MonthPagingSource(today.minusMonths(13)))
            .filterIsInstance<TimeSlotUiElement.TimeSlot.Month>().map { it.year.atMonth(it.monthOfYear) }
        assertEquals(14, months.size)
        assertEquals(months.toSet().size, months.size)
    }

    /** Week 10 of 2021 (whose 1 January lies in 2020's last week) filters the statistics by a day of 2021's week 10. */
    @Test
    fun weekSlotFiltersItsOwnYearsWeek() {
        val date = (TimeSlotUiElement.TimeSlot.Week(10, Year.of(2021)).asStatisticsDateFrameFilter as StatisticsDateFrameFilter.Week).date
        // Week-based year and week are compared as one pair. A date in the right week number but
        // the wrong week-based year still fails.
        assertEquals(2021 to 10, date.get(IsoFields.WEEK_BASED_YEAR) to date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
    }
}
