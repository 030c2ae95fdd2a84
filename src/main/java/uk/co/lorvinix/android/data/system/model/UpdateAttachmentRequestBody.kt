/*
 * Holds an attachment update request whose filename and external flag may each stay null.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAttachmentRequestBody(
    @Json(name = "filename")
    val filename: String? = null,
    @Json(name = "external")
    val external: Boolean? = null
)
