/*
 * Wraps one required AcceptedLegalDocuments under the JSON key accepted_legal_documents.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptedLegalDocumentsUpdateData(
    @Json(name = "accepted_legal_documents")
    val accepted_legal_documents: AcceptedLegalDocuments,
)
