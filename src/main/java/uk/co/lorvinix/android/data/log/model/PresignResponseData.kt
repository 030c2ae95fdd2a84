/*
 * Moshi-mapped presign result holding the url, a headers map and a signed_id string.
 */
package uk.co.lorvinix.android.data.log.model

import com.squareup.moshi.Json

data class PresignResponseData(
    @Json(name = "url") val uploadUrl: String,
    @Json(name = "headers") val headers: Map<String, String>,
    @Json(name = "signed_id") val signedId: String
)
