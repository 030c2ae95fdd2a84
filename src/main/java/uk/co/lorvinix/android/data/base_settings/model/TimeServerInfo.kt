/*
 * Holds one time server entry read from JSON: an id, a hostname and a selected flag, each of which
 * may be null.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeServerInfo(
        @Json(name = "id") var id: String?,
        @Json(name = "hostname") var hostname: String?,
        @Json(name = "selected") var selected: Boolean?
)
