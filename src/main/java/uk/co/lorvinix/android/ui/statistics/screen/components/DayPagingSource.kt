/*
 * Pages through statistics one calendar day at a time. Each day is its own step start and becomes
 * a Day slot. A divider showing the full month name in the default locale is added between
 * neighbouring days that fall in different months.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import text.holder.LiteralStringHolder

class DayPagingSource(
    cappedMinDate: LocalDate
) : TimeSlotPagingSource(cappedMinDate) {

    override val stepUnit: ChronoUnit = ChronoUnit.DAYS

    override fun getDateAtStartOfStepUnit(localDate: LocalDate): LocalDate = localDate

    override fun generateTimeSlot(localDate: LocalDate): TimeSlotUiElement.TimeSlot = TimeSlotUiElement.TimeSlot.Day(localDate)

    override fun generateDivider(
        previousDate: LocalDate,
        nextDate: LocalDate
    ): TimeSlotUiElement.TimeSlotDivider? {
        // Only month-of-year is compared. For example, 31 March followed by 1 April gives a
        // divider named after nextDate's month, such as "April" in an English locale. Two days in
        // the same month give null, so no divider.
        return if (Month.of(previousDate.monthValue) != Month.of(nextDate.monthValue)) {
            TimeSlotUiElement.TimeSlotDivider(
                text = LiteralStringHolder(Month.of(nextDate.monthValue).getDisplayName(TextStyle.FULL, Locale.getDefault()))
            )
        } else null
    }

}
