/*
 * Declares the Retrofit calls for a three-step log upload: request a presigned target, PUT the
 * file bytes to that target with its headers, then finalize using the signed id.
 */
package uk.co.lorvinix.android.data.log.repo

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import uk.co.lorvinix.android.data.upload.model.FinalizeUploadBody
import uk.co.lorvinix.android.data.upload.model.PreSignRequestBody
import uk.co.lorvinix.android.data.upload.model.PreSignResponse

interface LogApi {

    @POST("files/presign")
    suspend fun preSignLogFile(@Body body: PreSignRequestBody): PreSignResponse

    /**
     * The URL comes whole from the presign response, so it replaces the base URL.
     */
    @PUT
    suspend fun uploadLog(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody)

    @POST("files")
    suspend fun finalizeLogUpload(@Body body: FinalizeUploadBody)
}
