package uk.co.lorvinix.android.data.user.model

import moshi.Json
import moshi.JsonClass

/**
 * Both tokens are non-null, so a response missing either one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class SessionResponse(
    @Json(name = "auth_token")
    val authToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
