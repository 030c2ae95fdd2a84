/*
 * JSON request body that wraps a single PreSignFile under the key file.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignRequestBody(
    @Json(name = "file") val file: PreSignFile
)
