/*
 * JSON description of one file, with its name, byte size, checksum and content type under
 * snake_case keys.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A caller that omits contentType gets text/plain.
 */
@JsonClass(generateAdapter = true)
data class PreSignFile(
    @Json(name = "filename") val fileName: String,
    @Json(name = "byte_size") val byteSize: Long,
    @Json(name = "checksum") val checksum: String,
    @Json(name = "content_type") val contentType: String = "text/plain"
)
