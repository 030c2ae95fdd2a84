/*
 * Gives whole-unit counts of a kotlin Duration using fixed calendar approximations of 365-day
 * years, 30-day months and 7-day weeks, truncating each count and narrowing it to Int.
 */
package uk.co.lorvinix.android.utils.extensions

import kotlin.time.Duration

val Duration.years: Int
    get() = (this.inWholeDays / 365).toInt()
val Duration.months: Int
    get() = (this.inWholeDays / 30).toInt()
val Duration.weeks: Int
    get() = (this.inWholeDays / 7).toInt()
val Duration.days: Int
    get() = this.inWholeDays.toInt()
val Duration.hours: Int
    get() = this.inWholeHours.toInt()
val Duration.minutes: Int
    get() = this.inWholeMinutes.toInt()
