/*
 * Routes notification and invitation requests either to the demo API or to the real network API,
 * choosing on each call from the global Config flags. Demo mode is checked before support mode. In
 * support mode, reads return empty lists and push settings are not sent, while accept and decline
 * only switch on demo mode. Invitation summaries that need more data are filled in with one detail
 * request each.
 */
package uk.co.lorvinix.android.data.notification.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.notification.model.Invitation
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptBody
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptEmptyBody
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.PushNotificationUpdateBody

class NotificationRemoteDataSource(
    private val api: NotificationApi,
    private val demoApi: DemoApi,
) {
    /**
     * A getter rather than a stored value, so a change to Config.isDemoMode takes effect on the
     * next call.
     */
    private val chosenApi: NotificationApi
        get() = if (Config.isDemoMode) demoApi else api

    suspend fun acceptInvitation(id: String, systemName: String?) {
        if (systemName == null) {
            // A null system name sends the empty body type rather than a body holding null.
            chosenApi.acceptInvitation(id, InvitationAcceptEmptyBody())
        } else {
            chosenApi.acceptInvitation(id, InvitationAcceptBody(systemName))
        }
    }

    suspend fun declineInvitation(id: String) {
        chosenApi.declineInvitation(id)
    }

    suspend fun getAllInvitations(): List<Invitation> {
        when {
            Config.isDemoMode -> return demoApi.getAllInvitations().map { invitation ->
                invitation.toMainModel(invitation.id)
            }
            Config.isSupportMode -> return listOf()
        }

        // Details are fetched one at a time in list order. Any exception, including a missing id,
        // yields the summary model, so the result keeps every invitation.
        return api.getAllInvitations().map { invitation ->
            if (invitation.shouldRequestDetails()) {
                // Fall back to the summary model if the details cannot be fetched
                try {
                    api.getInvitation(invitation.id!!).toMainModel(invitation.id)
                } catch (_: Exception) {
                    invitation.toMainModel()
                }
            } else {
                invitation.toMainModel()
            }
        }
    }

    suspend fun getAllNotifications(): List<Notification> = when {
        Config.isDemoMode -> demoApi.getAllNotifications().notifications
        Config.isSupportMode -> listOf()
        else -> api.getAllNotifications().notifications
    }

    suspend fun updatePushNotificationsSettings(settings: PushNotificationUpdateBody) {
        when {
            Config.isDemoMode -> demoApi.updatePushSettings(settings)
            Config.isSupportMode -> return
            else -> api.updatePushSettings(settings)
        }
    }
}
