/*
 * Represents one device entry read from JSON; the four fields without defaults are required, and
 * the rest may be absent or null. lastUpdateDate is the only mutable field, and its key is
 * camelCase, unlike the others.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Device(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "current_sign_in_at") val currentSignInAt: LocalDateTime,
    @Json(name = "latest_activity_at") val latestActivityAt: LocalDateTime,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "platform") val platform: DevicePlatform? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "lastUpdateDate") var lastUpdateDate: LocalDateTime? = null,
)
