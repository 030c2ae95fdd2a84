package uk.co.lorvinix.android.data.user.repo

import C7.UrlContent
import uk.co.lorvinix.android.data.user.model.PrivacyPolicyData
import w8.GET
import w8.Url

interface TermsApi {

   @GET("legal_documents/data_policy/latest")
   suspend fun getLatestTerms(): PrivacyPolicyData
   /**
    * No fixed path: the whole address comes from the url argument.
    */
   @GET
   suspend fun getContentFromUrl(@Url url: String): UrlContent
}
