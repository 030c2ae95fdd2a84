/*
 * Supplies year-sized pieces for TimeSlotPagingSource: slots step one year at a time, each is
 * labelled only by its year, and no divider is ever placed between them.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.typeSafeYear

class YearPagingSource(
    cappedMinDate: LocalDate,
) : TimeSlotPagingSource(cappedMinDate = cappedMinDate) {

    override val stepUnit = ChronoUnit.YEARS

    override fun generateTimeSlot(localDate: LocalDate): TimeSlotUiElement.TimeSlot =
        TimeSlotUiElement.TimeSlot.Year(
            year = localDate.typeSafeYear,
        )

    override fun generateDivider(
        previousDate: LocalDate,
        nextDate: LocalDate,
    ): TimeSlotUiElement.TimeSlotDivider? =
        null

    override fun getDateAtStartOfStepUnit(
        localDate: LocalDate,
    ): LocalDate =
        when {
            // Any day other than the first of its year is replaced by day 1 of the same year, so
            // day 200 maps to day 1.
            localDate.dayOfYear == 1 -> localDate
            else -> LocalDate.ofYearDay(localDate.year, 1)
        }
}
