/*
 * Holds the offered time periods and the selected period and time slot, all derived from
 * Statistics. fromStatistics builds the first value, and updateFromStatistics later refreshes the
 * list while keeping the selection if its period is still offered.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import uk.co.lorvinix.android.data.statistics.domain.model.Statistics
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrame
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement.TimeSlot

data class DateFrameConfiguration(
    val timePeriods: List<TimePeriod>,
    val selectedTimePeriod: TimePeriod,
    val selectedTimeSlot: TimeSlot,
) {
    /**
     * Returns this unchanged when the statistics offer no date frames; otherwise the list is
     * replaced and sorted by TimePeriod declaration order.
     */
    fun updateFromStatistics(statistics: Statistics): DateFrameConfiguration {
        val newConfig = statistics.availableDateFrames
            .map { TimePeriod.fromDateFrame(it) }
            .sortedBy { it.ordinal }
            .takeIf { it.isNotEmpty() }
            ?.let { timePeriods ->
                // The current selection is kept only while its period is still offered
                val timePeriodAvailable = this.selectedTimePeriod in timePeriods

                // If the selected period is no longer offered, it falls back to the filter's date
                // frame, or DAY when the filter has none.
                val newTimePeriod = this.selectedTimePeriod.takeIf { timePeriodAvailable }
                    ?: TimePeriod.fromDateFrame(statistics.filter.dateFrame?.dateFrame ?: StatisticsDateFrame.DAY)

                // Uses the same availability test, so a slot is kept only together with its
                // period, and a replaced period gets its default slot.
                val newTimeSlot = this.selectedTimeSlot
                    .takeIf { timePeriodAvailable }
                    ?: TimeSlot.getDefaultForTimePeriod(newTimePeriod)

                copy(
                    timePeriods = timePeriods,
                    selectedTimePeriod = newTimePeriod,
                    selectedTimeSlot = newTimeSlot,
                )
            }
            ?: this
        return newConfig
    }

    companion object {
        /**
         * Unlike updateFromStatistics, the list keeps the statistics' order and may be empty.
         */
        fun fromStatistics(statistics: Statistics): DateFrameConfiguration {
            val timePeriods = statistics.availableDateFrames.map { TimePeriod.fromDateFrame(it) }
            val timePeriod = TimePeriod.fromDateFrame(statistics.filter.dateFrame?.dateFrame ?: StatisticsDateFrame.DAY)
            val timeSlot = TimeSlot.getDefaultForTimePeriod(timePeriod)
            return DateFrameConfiguration(
                timePeriods = timePeriods,
                selectedTimePeriod = timePeriod,
                selectedTimeSlot = timeSlot,
            )
        }
    }
}
