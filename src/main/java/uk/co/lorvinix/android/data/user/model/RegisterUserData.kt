/*
 * Request body that nests the registration content under a single required user key.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterUserData(
    @Json(name = "user") val user: RegisterUserContentData
)
