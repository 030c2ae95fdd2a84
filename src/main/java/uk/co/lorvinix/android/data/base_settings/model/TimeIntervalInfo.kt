/*
 * Holds a key and a string value from JSON, plus a numeric view of that value.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeIntervalInfo(
        @Json(name = "key") var key: String?,
        @Json(name = "value") var value: String?
) {
    /**
     * "30" gives 30, while null, "1.5" or text outside the Int range gives null.
     */
    val intervalValue: Int?
        get() = value?.toIntOrNull()
}
