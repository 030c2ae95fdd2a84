/*
 * Holds a time zone name and its list of location strings from JSON, both nullable.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeZoneInfo(
        @Json(name = "timezone") var timezone: String?,
        @Json(name = "locations") var locations: List<String>?
)
