/*
 * Sends user account and session requests to a remote API, and loads legal documents through a
 * separate API. Every account call goes through the api property. It returns the demo API when
 * Config.isDemoMode is set, and the real user API otherwise. The getter runs again on each access,
 * so a mode change applies to the next request. Legal document calls always use legalDocumentApi,
 * so demo mode does not affect them. Each method wraps its plain arguments in the request body
 * type that the API expects.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocuments
import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocumentsUpdateData
import uk.co.lorvinix.android.data.user.model.ChangePasswordData
import uk.co.lorvinix.android.data.user.model.CreateSessionBody
import uk.co.lorvinix.android.data.user.model.EmailVerificationResendData
import uk.co.lorvinix.android.data.user.model.LegalDocumentData
import uk.co.lorvinix.android.data.user.model.MigrateSessionBody
import uk.co.lorvinix.android.data.user.model.PasswordResetData
import uk.co.lorvinix.android.data.user.model.RegisterUserContentData
import uk.co.lorvinix.android.data.user.model.RegisterUserData
import uk.co.lorvinix.android.data.user.model.SessionResponse
import uk.co.lorvinix.android.data.user.model.UpdateUserContentData
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.data.user.model.UserUpdateData

class UserRemoteDataSource(
    private val userApi: UserApi,
    private val legalDocumentApi: LegalDocumentApi,
    private val demoApi: DemoApi
) {

    val api : UserApi
    get() {
        return if (Config.isDemoMode) demoApi else userApi
    }

    /**
     * Reads the whole body of the fetched URL into a String before it returns.
     */
    suspend fun loadUrlContent(url: String): String =
        legalDocumentApi.getContentFromUrl(url).string()

    suspend fun getLatestTerms(): LegalDocumentData = legalDocumentApi.getLatestTerms()

    suspend fun getLatestPrivacy(): LegalDocumentData = legalDocumentApi.getLatestPrivacy()

    // Falls back to the English terms URL when none exists for the requested language.
    suspend fun getTermsUrlForLanguage(language: String): String? {
        val res = legalDocumentApi.getLatestTerms()
        // Returns null when urls is absent or holds neither the requested language nor "en". For
        // example, asking for "fr" when only "en" exists yields the "en" URL.
        return res.urls?.get(language) ?: res.urls?.get("en")
    }
    suspend fun resendEmailVerification(email: String) = api.resendEmailVerification(EmailVerificationResendData(email))
    suspend fun resetPassword(email: String) = api.resetPassword(PasswordResetData(email))
    suspend fun login(email: String, password: String): SessionResponse = api.createSession(CreateSessionBody(email, password))
    suspend fun migrateSession(data: MigrateSessionBody): SessionResponse = api.migrateSession(data)
    suspend fun getUser(): User = api.getUser()
    suspend fun register(user: RegisterUserContentData): SessionResponse = api.register(
            RegisterUserData(
                user
            )
        )

    suspend fun update(user: UpdateUserContentData): User = api.updateUser(UserUpdateData(user))
    suspend fun deleteSession() = api.deleteSession()
    suspend fun deleteUser() = api.deleteUser()
    /**
     * keepSession goes in the request body beside both passwords, and the reply is a
     * SessionResponse rather than a User.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String, keepSession: Boolean): SessionResponse =
        api.changePassword(
            ChangePasswordData(
                currentPassword,
                newPassword,
                keepSession
            )
        )

    /**
     * The server answers with the updated User, not a session.
     */
    suspend fun acceptLegalDocuments(acceptedLegalDocuments: AcceptedLegalDocuments): User {
        return api.updateAcceptedLegalDocuments(AcceptedLegalDocumentsUpdateData(acceptedLegalDocuments))
    }
}
