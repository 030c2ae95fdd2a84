/*
 * Registration payload that extends UpdateUserContentData with an optional password and accepted
 * legal documents, both null by default.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterUserContentData(
    @Json(name = "password") var password: String? = null,
    @Json(name = "accepted_legal_documents") var accepted_legal_documents: AcceptedLegalDocuments? = null,
) : UpdateUserContentData()
