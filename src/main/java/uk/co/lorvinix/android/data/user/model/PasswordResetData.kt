/*
 * Request body carrying one required email string.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordResetData(
    @Json(name = "email") val email: String
)
