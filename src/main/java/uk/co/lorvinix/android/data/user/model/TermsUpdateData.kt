/*
 * Request body that places the legal-document acceptance under a user key.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsUpdateData(
    @Json(name = "user")
    val user: UpdateTermsContentData
)
