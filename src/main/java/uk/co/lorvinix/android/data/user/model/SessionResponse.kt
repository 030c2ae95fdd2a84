package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType

/**
 * Both tokens are non-null, so a response missing either one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class SessionResponse(
    @Json(name = "auth_token")
    val authToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    /**
     * Legal documents the user still has to accept. It is not read from JSON (the user refresh
     * after sign-in reads them from users/me), so it is null unless set in code.
     */
    val pending_legal_documents: List<LegalDocumentData>? = null,
) {
    fun userNeedsToAcceptTOU(): Boolean =
        pending_legal_documents?.any { it.document_type == LegalDocumentType.TERMS } == true

    fun userNeedsToAcceptPrivacy(): Boolean =
        pending_legal_documents?.any { it.document_type == LegalDocumentType.PRIVACY } == true
}
