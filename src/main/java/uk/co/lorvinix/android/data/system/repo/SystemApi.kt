/*
 * Retrofit declarations of the backend's system endpoints: paged listing and search, activation,
 * detail and structure reads, datapoint and object writes, certificate removal, asset fetches and
 * attachment management. Every method suspends, so callers run them inside a coroutine. Methods
 * declared as Response<Unit> give the caller the HTTP status to check. Methods returning a body or
 * nothing throw on a non-2xx status instead. Attachment presign, file upload and finalize are
 * separate calls. The upload goes to an absolute URL with caller-supplied headers rather than a
 * path under the base URL.
 */
package uk.co.lorvinix.android.data.system.repo

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.lorvinix.android.data.system.component.WriteObjectBody
import uk.co.lorvinix.android.data.system.model.AssetModel
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBody
import uk.co.lorvinix.android.data.system.model.SystemAttachmentsResponse
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemListModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.system.model.SystemStructure
import uk.co.lorvinix.android.data.system.model.UpdateAttachmentRequestBody
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.upload.model.FinalizeUploadBody
import uk.co.lorvinix.android.data.upload.model.PreSignRequestBody
import uk.co.lorvinix.android.data.upload.model.PreSignResponse

interface SystemApi {

    /**
     * include_users=true is fixed in the path, so every call asks for users along with the list.
     */
    @GET("systems?include_users=true")
    suspend fun getAllSystems(): List<SystemListModel>

    /**
     * Defaults ask for page 1 with 20 items per page. The wrapper type carries paging metadata
     * next to the results.
     */
    @GET("systems/activated")
    suspend fun getSystemsForOperator(@Query("page") page: Int = 1, @Query("per_page") perPage: Int = 20): SystemResponseWithMetaData

    /**
     * The default empty name_or_address is still sent as an empty parameter, because Retrofit only
     * leaves out null query values.
     */
    @GET("systems/search")
    suspend fun searchSystemsForOperator(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("name_or_address") nameOrAddress: String = ""
    ): SystemResponseWithMetaData

    @POST("systems/activate")
    suspend fun activateSystemWithoutId(@Body body: SystemActivationRequestBody)

    @GET("systems/{id}")
    suspend fun get(@Path("id") systemId: String): SystemDetailModel

    @GET("systems/{id}/structure")
    suspend fun getSystemStructure(@Path("id") systemId: String): SystemStructure

    /**
     * node_id, function_id and oid pick the target, and the object payload travels in the request
     * body.
     */
    @PUT("systems/{systemId}/object")
    suspend fun writeObject(
        @Path("systemId") systemId: String,
        @Query("node_id") nodeId: Int,
        @Query("function_id") functionId: Int,
        @Query("oid") oId: String,
        @Body body: WriteObjectBody
    )

    /**
     * Unlike writeObject, the value goes in the query string, and the reply comes back as a
     * datapoint payload.
     */
    @PUT("systems/{systemId}/datapoint")
    suspend fun writeOid(
        @Path("systemId") systemId: String,
        @Query("node_id") nodeId: Int,
        @Query("function_id") functionId: Int,
        @Query("oid") oId: String,
        @Query("value") value: String
    ): OidPayloadModel

    // Remove systems certificate from api
    @DELETE("systems/{id}/certificate")
    suspend fun deleteCertificate(@Path("id") systemId: String)

    @GET
    suspend fun getAssetForUrl(@Url assetUrl: String): AssetModel


    @GET("systems/{id}/attachments")
    suspend fun getAttachmentsForSystem(@Path("id") systemId: String): SystemAttachmentsResponse

    /**
     * Because it returns Response<Unit>, a failed delete shows up as a status code rather than an
     * exception.
     */
    @DELETE("systems/{systemId}/attachments/{attachmentId}")
    suspend fun deleteAttachment(@Path("systemId") systemId: String, @Path("attachmentId") attachmentId: String): Response<Unit>

    @PUT("systems/{systemId}/attachments/{attachmentId}")
    suspend fun updateAttachment(
        @Path("systemId") systemId: String,
        @Path("attachmentId") attachmentId: String,
        @Body body: UpdateAttachmentRequestBody
    ): Response<Unit>

    @POST("systems/{id}/attachments/presign")
    suspend fun preSignAttachmentFile(@Path("id") systemId: String, @Body body: PreSignRequestBody): PreSignResponse

    @POST("systems/{id}/attachments")
    suspend fun finalizeAttachmentUpload(@Path("id") systemId: String, @Body body: FinalizeUploadBody): Response<Unit>

    @PUT
    suspend fun uploadAttachmentFile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody)
}
