/*
 * Wraps the list of UserSystemSettingsDto entries read from the JSON name settings.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsDto(
  @Json(name = "settings")
  val settings: List<UserSystemSettingsDto>
)
