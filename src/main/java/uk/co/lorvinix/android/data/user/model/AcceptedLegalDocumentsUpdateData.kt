package uk.co.lorvinix.android.data.user.model

import M8.n_2
import M8.r_2

/**
 * The nested documents object is required; only its two inner fields may be absent.
 */
@r_2(generateAdapter = true)
data class AcceptedLegalDocumentsUpdateData(
    @n_2(name = "accepted_legal_documents")
    val accepted_legal_documents: AcceptedLegalDocuments,
)
