/*
 * Retrofit GET that returns the demo systems JSON as a raw ResponseBody, unparsed, from a
 * caller-overridable URL.
 */
package uk.co.lorvinix.android.data.demo.repo

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import uk.co.lorvinix.android.net.BaseUrls

interface DemoSystemsApi {
    @GET
    suspend fun getDemoSystemsJson(
        @Url assetUrl: String = BaseUrls.cdn("https://demo-assets.example/parameters/demo.json")
    ): ResponseBody
}
