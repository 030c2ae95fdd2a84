/*
 * Serialized as JSON with the keys token, alert, warning and info: a push token plus three
 * non-null Boolean flags.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushNotificationUpdateBody(
  @Json(name = "token")
  val token: String,

  @Json(name = "alert")
  val alert: Boolean,

  @Json(name = "warning")
  val warning: Boolean,

  @Json(name = "info")
  val info: Boolean,
)
