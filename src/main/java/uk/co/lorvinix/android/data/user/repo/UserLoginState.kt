/*
 * A sealed set of login outcomes; only the email and legal document variants carry data that the
 * next step needs.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.user.model.LegalDocumentData

sealed class UserLoginState {
    object INVALID : UserLoginState()
    data class NEED_EMAIL_VERIFICATION(val key: String) : UserLoginState()
    data class NEED_LEGAL_DOCUMENTS_ACCEPTANCE(val terms: List<LegalDocumentData>?) : UserLoginState()
    object LOGIN_OK : UserLoginState()
}
