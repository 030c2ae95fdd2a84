/*
 * Mutable holder for accepted legal documents, which are null until set.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTermsContentData(
    @Json(name = "accepted_legal_documents")
    var accepted_legal_documents: AcceptedLegalDocuments? = null
)
