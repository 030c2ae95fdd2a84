package uk.co.lorvinix.android.utils.extensions

import uk.co.lorvinix.android.data.circuit.model.WeekDay

/**
 * Checks whether this list contains the day before [weekDay];
 * the first entry wraps around to the last one.
 */
internal fun List<WeekDay>.containPreviousDay(weekDay: WeekDay) = weekDay
    .let { WeekDay.entries[(it.ordinal - 1).takeIf { index -> index != -1 } ?: 6] }
    .let { this.contains(it) }

/**
 * Checks whether this list contains the day after [weekDay];
 * the last entry wraps around to the first one.
 */
internal fun List<WeekDay>.containNextDay(weekDay: WeekDay) = weekDay
    .let { WeekDay.entries[(it.ordinal + 1).takeIf { index -> index != 7 } ?: 0] }
    .let { this.contains(it) }

/**
 * A null list is treated as empty and gives false.
 */
internal fun List<WeekDay>?.containsCurrentDay() = (this ?: emptyList()).any { it.isNow }
