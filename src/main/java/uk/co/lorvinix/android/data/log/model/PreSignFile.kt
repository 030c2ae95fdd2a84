/*
 * Moshi-mapped description of a file: its name, byte size, checksum and content type.
 */
package uk.co.lorvinix.android.data.log.model

import com.squareup.moshi.Json

data class PreSignFile(
    @Json(name = "filename") val fileName: String,
    @Json(name = "byte_size") val byteSize: Long,
    @Json(name = "checksum") val checksum: String,
    @Json(name = "content_type") val contentType: String = "text/plain"
)
