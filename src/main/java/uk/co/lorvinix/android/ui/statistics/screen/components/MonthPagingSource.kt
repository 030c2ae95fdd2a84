/*
 * Pages through statistics one calendar month at a time. Any date is snapped to the first of its
 * month, and each month becomes a Month slot together with its year. A divider showing the new
 * year's number is added between neighbouring months that fall in different years.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.temporal.ChronoUnit
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.typeSafeYear
import text.holder.LiteralStringHolder

class MonthPagingSource(
    cappedMinDate: LocalDate
) : TimeSlotPagingSource(cappedMinDate) {

    override val stepUnit: ChronoUnit = ChronoUnit.MONTHS

    /**
     * Snaps to day 1, so 2024-03-17 becomes 2024-03-01. A date already on day 1 is returned
     * unchanged.
     */
    override fun getDateAtStartOfStepUnit(localDate: LocalDate): LocalDate =
        if (localDate.dayOfMonth == 1) localDate else LocalDate.of(localDate.year, localDate.monthValue, 1)

    override fun generateTimeSlot(localDate: LocalDate): TimeSlotUiElement.TimeSlot =
        TimeSlotUiElement.TimeSlot.Month(Month.of(localDate.monthValue), localDate.typeSafeYear)

    override fun generateDivider(
        previousDate: LocalDate,
        nextDate: LocalDate
    ): TimeSlotUiElement.TimeSlotDivider? {
        // For example, December 2023 next to January 2024 gives a divider reading "2024", taken
        // from nextDate. Months within one year give null.
        return if (previousDate.year != nextDate.year) {
            TimeSlotUiElement.TimeSlotDivider(
                text = LiteralStringHolder(nextDate.year.toString())
            )
        } else null
    }
}
