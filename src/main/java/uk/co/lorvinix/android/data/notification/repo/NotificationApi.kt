/*
 * Declares the Retrofit calls for invitations, notifications and push-token settings. Every call
 * is a suspend function, so callers run it from a coroutine. Except for updatePushSettings, each
 * call returns the decoded body or nothing, so an HTTP error status reaches the caller as a thrown
 * exception.
 */
package uk.co.lorvinix.android.data.notification.repo

import retrofit2.Response
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptBody
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptEmptyBody
import uk.co.lorvinix.android.data.notification.model.InvitationRemoteModel
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.data.notification.model.PushNotificationUpdateBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationApi {

    @GET("invitations")
    suspend fun getAllInvitations(): List<InvitationRemoteModel>

    /**
     * The Path name must match the {invitation_id} placeholder in the path, or the id is not filled
     * in.
     */
    @GET("invitations/{invitation_id}")
    suspend fun getInvitation(@Path("invitation_id") invitationId: String): InvitationRemoteModel

    /**
     * The two acceptInvitation overloads post to the same endpoint and differ only in body type;
     * the argument type the caller passes selects which body is sent.
     */
    @POST("invitations/{invitation_id}/accept")
    suspend fun acceptInvitation(
        @Path("invitation_id") invitationId: String,
        @Body data: InvitationAcceptBody
    )

    @POST("invitations/{invitation_id}/accept")
    suspend fun acceptInvitation(
        @Path("invitation_id") invitationId: String,
        @Body data: InvitationAcceptEmptyBody
    )

    @POST("invitations/{invitation_id}/refuse")
    suspend fun declineInvitation(@Path("invitation_id") invitationId: String)

    /**
     * The query parameter is fixed in the path, so every call also requests alarms.
     */
    @GET("notifications?include_alarms=true")
    suspend fun getAllNotifications(): NotificationsResponse

    /**
     * Because this returns Response<Unit>, a non-2xx status comes back as a value instead of being
     * thrown, and the caller must check it.
     */
    @PUT("push/tokens")
    suspend fun updatePushSettings(@Body push: PushNotificationUpdateBody): Response<Unit>


}
