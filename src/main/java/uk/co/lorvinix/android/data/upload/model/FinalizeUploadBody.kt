/*
 * JSON request body holding one signed_id value, the same key PresignResponseData decodes.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinalizeUploadBody(
    @Json(name = "signed_id") val signedId: String
)
