/*
 * Request body holding an email and auth token under JSON keys "email" and "auth_token".
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateSessionBody(
  val email: String,
  @Json(name = "auth_token")
  val authToken: String,
)
