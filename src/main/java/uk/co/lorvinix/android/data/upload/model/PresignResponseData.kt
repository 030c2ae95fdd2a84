/*
 * Decoded presign details: the upload URL, a map of header names to values, and a signed_id.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresignResponseData(
    @Json(name = "url") val uploadUrl: String,
    @Json(name = "headers") val headers: Map<String, String>,
    @Json(name = "signed_id") val signedId: String
)
