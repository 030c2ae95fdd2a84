package uk.co.lorvinix.android.data.notification.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * A notification of the Notifications tab, as the server sends it and as the Notifications table
 * stores it. Only alarm and seen have defaults.
 */
@Entity(tableName = "Notifications")
@JsonClass(generateAdapter = true)
data class Notification(
    @PrimaryKey
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: NotificationType,
    @Json(name = "system_id") val systemId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "instructions") val instructions: String?,
    @Json(name = "created_at") val createdAt: ZonedDateTime?,
    @Json(name = "alarm") val alarm: NotificationAlarm? = null,
    @Json(name = "seen") val seen: Boolean = false,
)
