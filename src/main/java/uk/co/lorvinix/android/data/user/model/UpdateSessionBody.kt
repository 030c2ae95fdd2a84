/*
 * Request body carrying the refresh token under the refresh_token key.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSessionBody(
    @Json(name = "refresh_token")
    val refreshToken: String
)
