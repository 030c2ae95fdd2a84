/*
 * Wraps the top-level notifications array of a response.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotificationsResponse(
  @Json(name = "notifications")
  val notifications: List<Notification>,
)
