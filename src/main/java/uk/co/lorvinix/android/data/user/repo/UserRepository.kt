/*
 * Manages the signed-in user's account and session: login, registration, logout, demo mode,
 * legal-document acceptance, profile and password changes, and loading legal texts. Each network
 * action goes through getDataOnce with a forced remote call, and an optional localUpdate callback
 * writes the response into Config. Every response that carries a full User goes through
 * updateLocalUser. That method caches the user, copies its fields into Config, derives the next
 * login state, and then persists the user. Observers watch loginState, which starts from the
 * values already in Config when the repository is built and changes only through
 * loginStateChannel.
 */
package uk.co.lorvinix.android.data.user.repo

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.demo.repo.DemoRepository
import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocuments
import uk.co.lorvinix.android.data.user.model.LegalDocumentData
import uk.co.lorvinix.android.data.user.model.MigrateSessionBody
import uk.co.lorvinix.android.data.user.model.RegisterUserContentData
import uk.co.lorvinix.android.data.user.model.UpdateUserContentData
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.net.MyFirebaseMessagingService
import uk.co.lorvinix.android.utils.RefreshTokenExpirationWorker
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.UUID

class UserRepository(
    context: Context,
    private val local: UserLocalDataSource,
    private val remote: UserRemoteDataSource,
    private val demoRepository: DemoRepository,
) : BaseRepository(context) {

    /**
     * Assigned in the shown code only by updateLocalUser, so it holds the last user returned by a
     * refresh, update or legal-document acceptance.
     */
    var cachedUser: User? = null

    /**
     * The property already generates a JVM getter named getCachedUser, so this function needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("cachedUserOrNull")
    fun getCachedUser(): User? = cachedUser

    /**
     * The order matters: Config is filled before the login state is derived, because the state
     * depends on the verification flag just written. The user is written to local storage only
     * after the state has been published.
     */
    private suspend fun updateLocalUser(user: User) {
        cachedUser = user
        Config.email = user.email.orEmpty()

        Config.acceptedTermsVersion = user.accepted_legal_documents?.terms_of_service.orEmpty()
        Config.acceptedPrivacyVersion = user.accepted_legal_documents?.privacy_policy.orEmpty()

        // Only an explicit false counts as unverified, so a null email_confirmed is treated as
        // verified.
        Config.isEmailVerified = (user.email_confirmed != false)

        // An empty language means the device language is followed. For example, locale_app "fr"
        // with locale_app_is_from_device false gives "fr", but the same locale with the flag true
        // gives "".
        Config.appLanguage = if(null == user.locale_app || user.locale_app_is_from_device == true) "" else user.locale_app.orEmpty()
        Config.appCountry = AppCountry.fromCode(user.country.orEmpty()).code

        Timber.tag("email_verify").d("verified: ${Config.isEmailVerified}")

        if(!Config.isEmailVerified) {
            // The state carries a fresh random UUID here, whereas registerUser and the initial
            // state pass the email.
            loginStateChannel.value = UserLoginState.NEED_EMAIL_VERIFICATION(UUID.randomUUID().toString())
        } else {
            // User is verified, check for legal documents advancements
            user.pending_legal_documents?.takeIf { it.isNotEmpty() }?.also { pendingDocuments ->
                val latestTOS =
                    pendingDocuments.firstOrNull { it.document_type == LegalDocumentType.TERMS }?.version
                // Only the first pending document of each type is used.
                val latestPrivacy =
                    pendingDocuments.firstOrNull { it.document_type == LegalDocumentType.PRIVACY }?.version

                // A type missing from the pending list keeps its previous latest version but
                // clears its needs flag. For example, a list holding only PRIVACY version "2"
                // gives needsToAcceptTerms false, needsToAcceptPrivacy true and
                // latestPrivacyVersion "2".
                Config.latestTermsVersion = latestTOS ?: Config.latestTermsVersion
                Config.latestPrivacyVersion = latestPrivacy ?: Config.latestPrivacyVersion
                Config.needsToAcceptTerms = latestTOS != null
                Config.needsToAcceptPrivacy = latestPrivacy != null

                // Any non-empty pending list produces this state, even if no entry matches either
                // document type.
                loginStateChannel.value = UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE(pendingDocuments)
            } ?: run {
                // A null or empty pending list clears both flags and completes the login.
                Config.needsToAcceptTerms = false
                Config.needsToAcceptPrivacy = false
                loginStateChannel.value = UserLoginState.LOGIN_OK
            }
        }
        local.createOrUpdate(user)
    }

    /**
     * Reads only local storage and makes no network call.
     */
    fun getUserLocally() = local.get()

    /**
     * When Config.canUseRemote is false, this returns an empty flow that completes without
     * emitting, so the login state is left unchanged.
     */
    fun refreshUser() = if (Config.canUseRemote) {
        getDataOnce(
            remote = { remote.getUser() },
            localUpdate = { updateLocalUser(it!!) },
            remotePreference = RemotePreference.FORCE,
        )
    } else flow { }

    /**
     * A new account is always treated as unverified until a later user refresh reports otherwise.
     * The map discards the response, so collectors receive Unit.
     */
    fun registerUser(data: RegisterUserContentData) =
        getDataOnce(
            remote = { remote.register(data) },
            localUpdate = { resp ->
                Config.token = resp!!.authToken
                Config.refreshToken = resp.refreshToken
                RefreshTokenExpirationWorker.scheduleWork(context, resp.refreshToken)
                Config.email = data.email.orEmpty()
                Config.isEmailVerified = false
                MyFirebaseMessagingService.enablePushes()
                loginStateChannel.value = UserLoginState.NEED_EMAIL_VERIFICATION(data.email.orEmpty())
            },
            remotePreference = RemotePreference.FORCE,
        ).map { }

    /**
     * Built once from Config and checked in order. A blank token gives INVALID, then an unverified
     * email gives NEED_EMAIL_VERIFICATION. If both acceptance flags are false the state is
     * LOGIN_OK; otherwise it is legal acceptance with a null list. For example, a token that is
     * set, a verified email and needsToAcceptTerms true give
     * NEED_LEGAL_DOCUMENTS_ACCEPTANCE(null).
     */
    val loginStateChannel = MutableStateFlow<UserLoginState?>(
        if (Config.token.isBlank()) {
            //We don't have a token, return invalid
            UserLoginState.INVALID
        } else if (!Config.isEmailVerified) {
            //If the email is not verified return the field
            UserLoginState.NEED_EMAIL_VERIFICATION(Config.email)
        } else if (!Config.needsToAcceptTerms && !Config.needsToAcceptPrivacy) {
            UserLoginState.LOGIN_OK
        } else {
            UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE(null)
        }
    )

    /**
     * Read-only view; all changes go through loginStateChannel inside this class.
     */
    val loginState: StateFlow<UserLoginState?>
        get() = loginStateChannel

    /**
     * refreshUser sets the login state (verification, legal documents or LOGIN_OK). collect()
     * suspends until that refresh finishes.
     */
    suspend fun login(email: String, password: String) = getDataOnce(
        remote = { remote.login(email, password) },
        localUpdate = { resp ->
            Config.token = resp!!.authToken
            Config.refreshToken = resp.refreshToken
            Config.email = email
            RefreshTokenExpirationWorker.scheduleWork(context, resp.refreshToken)
            MyFirebaseMessagingService.enablePushes()

            Config.needsToAcceptTerms = resp.userNeedsToAcceptTOU()
            Config.needsToAcceptPrivacy = resp.userNeedsToAcceptPrivacy()
            Config.latestPrivacyVersion = resp.pending_legal_documents?.firstOrNull { it.document_type == LegalDocumentType.PRIVACY }?.version
                ?: Config.latestPrivacyVersion
            Config.latestTermsVersion = resp.pending_legal_documents?.firstOrNull { it.document_type == LegalDocumentType.TERMS }?.version
                ?: Config.latestTermsVersion
        },
        remotePreference = RemotePreference.FORCE,
    ).flatMapLatest {
        // Reload the user so the login state follows verification and legal documents
        refreshUser()
    }.onEach { }.collect()

    /**
     * The server session is deleted only when a token exists. If deleteSession throws, the
     * exception propagates before any of the local clearing below runs.
     */
    suspend fun logout() {
        if (Config.token.isNotBlank()) remote.deleteSession()
        Config.token = ""
        Config.refreshToken = ""
        RefreshTokenExpirationWorker.cancelWork(context)
        MyFirebaseMessagingService.disablePushes()
        loginStateChannel.value = UserLoginState.INVALID
        local.clear()
    }

    /**
     * Places the fixed "demo" token and sets every flag the initial-state logic checks, so a later
     * rebuild from Config also reaches LOGIN_OK. The demo data is set up before LOGIN_OK is
     * published.
     */
    suspend fun activateDemoMode() {
        delay(500)
        Config.token = "demo"
        Config.refreshToken = "demo"
        Config.isEmailVerified = true
        Config.needsToAcceptTerms = false
        Config.needsToAcceptPrivacy = false
        demoRepository.setupDemo()
        loginStateChannel.value = UserLoginState.LOGIN_OK
    }

    /**
     * Sends only the terms version in the acceptance body.
     */
    fun acceptTermsOfService(version: String) = acceptLegalDocuments(
        AcceptedLegalDocuments(terms_of_service = version)
    )

    /**
     * Sends only the privacy version in the acceptance body.
     */
    fun acceptPrivacyPolicy(version: String) = acceptLegalDocuments(
        AcceptedLegalDocuments(privacy_policy = version)
    )

    /**
     * The server returns the updated user, and updateLocalUser recomputes the flags and login
     * state from it.
     */
    fun acceptLegalDocuments(acceptedLegalDocuments: AcceptedLegalDocuments) = getDataOnce(
        remote = { remote.acceptLegalDocuments(acceptedLegalDocuments) },
        localUpdate = { updateLocalUser(it!!) },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    /**
     * Unlike the other calls, the remote result is not mapped to Unit and reaches collectors
     * unchanged.
     */
    fun resetPassword(email: String) = getDataOnce(
        remote = { remote.resetPassword(email) },
        remotePreference = RemotePreference.FORCE,
    )

    /**
     * No local update; verification is picked up only by a later user refresh.
     */
    fun resendEmailVerification(email: String) = getDataOnce(
        remote = { remote.resendEmailVerification(email) },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    /**
     * The updated user returned by the server replaces the cached and stored copies through
     * updateLocalUser.
     */
    fun updateUser(data: UpdateUserContentData) = getDataOnce(
        remote = { remote.update(data) },
        localUpdate = { updateLocalUser(it!!) },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    /**
     * The response carries new tokens, which replace the stored ones, and the expiration worker is
     * rescheduled for the new refresh token.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        keepSession: Boolean,
    ) = getDataOnce(
        remote = {
            remote.changePassword(
                currentPassword,
                newPassword,
                keepSession
            )
        },
        localUpdate = { resp ->
            Config.token = resp!!.authToken
            Config.refreshToken = resp.refreshToken
            RefreshTokenExpirationWorker.scheduleWork(context, resp.refreshToken)
        },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    /**
     * Only the remote account is deleted here; tokens, pushes and local data are left untouched.
     */
    suspend fun deleteUser() {
        remote.deleteUser()
    }

    /**
     * Migrate the session of the user if it can be migrated.
     * A new token is issued and stored on success.
     */
    fun migrateSession() = getDataOnce(
        remote = {
            remote.migrateSession(MigrateSessionBody(Config.email, Config.token))
        },
        localUpdate = { resp ->
            Config.token = resp!!.authToken
            Config.refreshToken = resp.refreshToken
            RefreshTokenExpirationWorker.scheduleWork(context, resp.refreshToken)
        },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    /**
     * first() suspends until the first emission and throws NoSuchElementException if the flow
     * completes without emitting.
     */
    suspend fun getUrlContent(url: String): String? {
        return getDataOnce(
            remote = { remote.loadUrlContent(url) },
            remotePreference = RemotePreference.FORCE,
        ).first()
    }

    /**
     * The fetched document is passed to storeLatestTermsVersion before it is returned.
     */
    suspend fun getLatestTerms(): LegalDocumentData? {
        return getDataOnce(
            remote = { remote.getLatestTerms() },
            localUpdate = { storeLatestTermsVersion(it!!) },
            remotePreference = RemotePreference.FORCE,
        ).first()
    }

    /**
     * The fetched document is passed to storeLatestPrivacyVersion before it is returned.
     */
    suspend fun getLatestPrivacy(): LegalDocumentData? {
        return getDataOnce(
            remote = { remote.getLatestPrivacy() },
            localUpdate = { storeLatestPrivacyVersion(it!!) },
            remotePreference = RemotePreference.FORCE,
        ).first()
    }

    /**
     * Returns whatever string the remote getTermsUrlForLanguage call yields, without storing
     * anything locally.
     */
    suspend fun getTermsForLanguage(language: String): String? {
        return getDataOnce(
            remote = { remote.getTermsUrlForLanguage(language) },
            remotePreference = RemotePreference.FORCE,
        ).first()
    }

}
