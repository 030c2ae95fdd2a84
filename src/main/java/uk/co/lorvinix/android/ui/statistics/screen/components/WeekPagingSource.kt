/*
 * Supplies the week-sized pieces that TimeSlotPagingSource needs. Slots step one week at a time
 * from a Monday, and each is labelled by its week of year and year. A month-name divider goes
 * between two adjacent weeks whose dates fall in different months.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import text.holder.LiteralStringHolder
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.typeSafeYear
import uk.co.lorvinix.android.utils.extensions.weekOfYear
import java.util.Locale

class WeekPagingSource(
    cappedMinDate: LocalDate,
) : TimeSlotPagingSource(cappedMinDate = cappedMinDate) {

    override val stepUnit = ChronoUnit.WEEKS

    override fun generateTimeSlot(localDate: LocalDate): TimeSlotUiElement.TimeSlot =
        TimeSlotUiElement.TimeSlot.Week(
            weekOfYear = localDate.weekOfYear,
            year = localDate.typeSafeYear,
        )

    override fun generateDivider(
        previousDate: LocalDate,
        nextDate: LocalDate,
    ): TimeSlotUiElement.TimeSlotDivider? =
        if (Month.of(previousDate.monthValue) != Month.of(nextDate.monthValue)) {
            // The divider holds the later week's full month name in the device's default locale,
            // so a late-January week followed by a February week yields a divider with the
            // February name.
            Month.of(nextDate.monthValue).getDisplayName(TextStyle.FULL, Locale.getDefault())
                .let(::LiteralStringHolder)
                .let(TimeSlotUiElement::TimeSlotDivider)
        } else {
            null
        }

    /**
     * previousOrSame keeps a Monday as it is and moves any other day back, so a Sunday goes back
     * six days.
     */
    override fun getDateAtStartOfStepUnit(
        localDate: LocalDate,
    ): LocalDate =
        localDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
}
