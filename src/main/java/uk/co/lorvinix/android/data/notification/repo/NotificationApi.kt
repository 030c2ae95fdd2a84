package uk.co.lorvinix.android.data.notification.repo

import ta.S_2
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptBody
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptEmptyBody
import uk.co.lorvinix.android.data.notification.model.InvitationRemoteModel
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.data.notification.model.PushNotificationUpdateBody
import va.a_2
import va.f
import va.o_2
import va.p_2
import va.s_2

interface NotificationApi {

    @f("invitations")
    suspend fun getAllInvitations(): List<InvitationRemoteModel>

    /**
     * The s_2 name must match the {invitation_id} placeholder in the path, or the id is not filled
     * in.
     */
    @f("invitations/{invitation_id}")
    suspend fun getInvitation(@s_2("invitation_id") invitationId: String): InvitationRemoteModel

    /**
     * Both overloads post to the same path. The body type passed chooses which overload, and so
     * which body shape is sent.
     */
    @o_2("invitations/{invitation_id}/accept")
    suspend fun acceptInvitation(
        @s_2("invitation_id") invitationId: String,
        @a_2 data: InvitationAcceptBody
    )

    @o_2("invitations/{invitation_id}/accept")
    suspend fun acceptInvitation(
        @s_2("invitation_id") invitationId: String,
        @a_2 data: InvitationAcceptEmptyBody
    )

    @o_2("invitations/{invitation_id}/refuse")
    suspend fun declineInvitation(@s_2("invitation_id") invitationId: String)

    /**
     * include_alarms=true is fixed in the path, so every call asks for alarms as well.
     */
    @f("notifications?include_alarms=true")
    suspend fun getAllNotifications(): NotificationsResponse

    @p_2("push/tokens")
    suspend fun updatePushSettings(@a_2 push: PushNotificationUpdateBody): S_2<Unit>


}
