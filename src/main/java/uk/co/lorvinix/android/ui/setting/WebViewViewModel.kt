/*
 * Loads web pages and the latest legal documents for a settings web view and records acceptance of
 * the terms or privacy policy, exposing results as LiveData of Payload. getLatestLegalDocument
 * stores the loaded document's version in documentVersion, and acceptLegalDocument prefers that
 * version, so loading a document before accepting it ties acceptance to the version shown. The
 * LiveData methods report failures, including nulls forced by !!, as Payload.Error.
 */
package uk.co.lorvinix.android.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.data.user.repo.UserRepository

class WebViewViewModel(private val userRepository: UserRepository) : ViewModel() {
    /**
     * Null until getLatestLegalDocument has fetched a document's metadata.
     */
    private var documentVersion: String? = null

    fun getContentFromUrl(url: String): LiveData<Payload<String>> =
        liveData {
            try {
                // A null result throws at !!, and the catch turns that into Payload.Error.
                emit(Payload.Success(userRepository.getUrlContent(url)!!))
            } catch (e: Exception) {
                emit(Payload.Error(e))
            }
        }

    fun getLatestLegalDocument(type: LegalDocumentType, languageOverride: String?): LiveData<Payload<String>> {
        return liveData {
            try {
                val latest=if(type == LegalDocumentType.TERMS){
                    userRepository.getLatestTerms()!!
                } else {
                    userRepository.getLatestPrivacy()!!
                }
                // This is stored before the content fetch, so it is kept even if loading the page
                // then fails.
                this@WebViewViewModel.documentVersion = latest.version
                // A null or blank override falls back to the app's current language, so "" uses
                // AppLanguage.currentUsable.code.
                val code = if (languageOverride.isNullOrBlank()) AppLanguage.currentUsable.code else languageOverride
                val url = latest.urlForLanguage(code)
                emit(Payload.Success(userRepository.getUrlContent(url!!)!!))
            } catch (e: Exception) {
                emit(Payload.Error(e))
            }
        }
    }

    /**
     * Unlike the other methods, a null result or a repository failure is thrown to the caller.
     */
    suspend fun getLatestTermsVersion():String {
      return userRepository.getLatestTerms()!!.version
    }

    fun acceptLegalDocument(legalDocumentType: LegalDocumentType): LiveData<Payload<Unit>> {
        // Use the version of the last loaded document, else the configured one, else fetch the latest
        val capturedTermsVersion = this.documentVersion ?: when (legalDocumentType){
            LegalDocumentType.TERMS -> Config.latestTermsVersion
            LegalDocumentType.PRIVACY -> Config.latestPrivacyVersion
            else -> null
        }
        // A blank version counts as missing, so a configured "" leads to fetching the latest
        // version.
        val versionFlow = if (capturedTermsVersion.isNullOrBlank()) {
            flow {
                val latest = when (legalDocumentType) {
                    LegalDocumentType.TERMS -> userRepository.getLatestTerms()
                    LegalDocumentType.PRIVACY -> userRepository.getLatestPrivacy()
                }
                emit(latest!!.version)
            }
        } else {
            flowOf(capturedTermsVersion)
        }

        // A single version is emitted, so only one accept request is made.
        return versionFlow.flatMapLatest {
            when (legalDocumentType) {
                LegalDocumentType.TERMS -> userRepository.acceptTermsOfService(it)
                LegalDocumentType.PRIVACY -> userRepository.acceptPrivacyPolicy(it)
            }
        }.map<Unit, Payload<Unit>> { Payload.Success(it) }
            .onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }.asLiveData()
    }
}
