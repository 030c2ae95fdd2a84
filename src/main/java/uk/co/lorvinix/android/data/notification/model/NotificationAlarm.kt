package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The controller alarm an alarm notification reports: the node that raised it and its error.
 */
@JsonClass(generateAdapter = true)
data class NotificationAlarm(
    @Json(name = "node_id") val nodeId: Int? = null,
    @Json(name = "error_code") val errorCode: String? = null,
    @Json(name = "error_message") val errorMessage: String? = null,
    @Json(name = "error_description") val errorDescription: String? = null,
)
