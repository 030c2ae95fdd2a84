/*
 * Retrofit endpoints: one fetches the latest policy metadata, the other downloads raw content from
 * a full URL given per call.
 */
package uk.co.lorvinix.android.data.user.repo

import okhttp3.ResponseBody
import uk.co.lorvinix.android.data.user.model.PrivacyPolicyData
import retrofit2.http.GET
import retrofit2.http.Url

interface TermsApi {

   @GET("legal_documents/data_policy/latest")
   suspend fun getLatestTerms(): PrivacyPolicyData
   @GET
   suspend fun getContentFromUrl(@Url url: String): ResponseBody
}
