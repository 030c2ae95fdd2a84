/*
 * Attachment record mapped from snake_case JSON keys; only external may be null or absent when
 * decoded by AttachmentJsonAdapter.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class Attachment(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "filename") val fileName: String,
    @Json(name = "filesize") val fileSize: Int,
    @Json(name = "content_type") val contentType: String,
    @Json(name = "url") val url: String,
    @Json(name = "external") val external: Boolean?
)
