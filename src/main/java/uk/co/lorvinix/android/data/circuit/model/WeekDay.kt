/*
 * Days serialised as two-letter codes. isNow depends on Monday-to-Sunday declaration order
 * matching DayOfWeek ordinals, so reordering the constants breaks it.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = false)
enum class WeekDay {
    @Json(name = "Mo") Monday,
    @Json(name = "Tu") Tuesday,
    @Json(name = "We") Wednesday,
    @Json(name = "Th") Thursday,
    @Json(name = "Fr") Friday,
    @Json(name = "Sa") Saturday,
    @Json(name = "Su") Sunday;

    val isNow: Boolean get() = LocalDate.now().dayOfWeek.ordinal == ordinal
}
