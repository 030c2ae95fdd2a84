package uk.co.lorvinix.android.utils.extensions

import org.threeten.bp.LocalDate
import org.threeten.bp.Year
import org.threeten.bp.temporal.WeekFields

/**
 * Type-Safe `Year` to reduce ambiguity of with primitive `Int`s
 */
inline val LocalDate.typeSafeYear: Year
    get() = Year.of(year)

/**
 * Weeks start on Monday; early-January days before the first ISO week give 0.
 */
inline val LocalDate.weekOfYear: Int
    get() = `get`(WeekFields.ISO.weekOfYear())
