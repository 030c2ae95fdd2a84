/*
 * Wraps a nullable LocalDateTime that is read from the JSON key dateTime.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

@JsonClass(generateAdapter = true)
data class DateTimeInfo(
    @Json(name = "dateTime")
    var dateTime: LocalDateTime?
) {

    /**
     * Formats only the time part in the default locale's short style, such as 14:30 or 2:30 PM. It
     * is null when dateTime is null.
     */
    val timeString: String?
        get() = dateTime?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}
