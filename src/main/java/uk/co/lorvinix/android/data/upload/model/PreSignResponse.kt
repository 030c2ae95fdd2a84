/*
 * JSON response wrapper whose presign object is exposed as the property data.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignResponse(
    @Json(name = "presign") val data: PresignResponseData
)
