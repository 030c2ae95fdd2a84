/*
 * Holds the attachments list decoded from a JSON response, defaulting to an empty list when the
 * attachments key is absent.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemAttachmentsResponse(
    @Json(name = "attachments") val attachments: List<Attachment> = emptyList()
)
