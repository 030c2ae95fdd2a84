/*
 * Retrofit calls that fetch the latest privacy and terms records, and raw content from any given
 * URL.
 */
package uk.co.lorvinix.android.data.user.repo

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import uk.co.lorvinix.android.data.user.model.LegalDocumentData

interface LegalDocumentApi {

    @GET("legal_documents/privacy_policy/latest")
    suspend fun getLatestPrivacy(): LegalDocumentData

    @GET("legal_documents/terms_of_service/latest")
    suspend fun getLatestTerms(): LegalDocumentData

    @GET
    suspend fun getContentFromUrl(
        @Url url: String,
    ): ResponseBody

}
