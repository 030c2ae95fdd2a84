/*
 * Combines a remote and a local data source for notifications and invitations, routing reads and
 * writes through the BaseRepository helpers getDataOnce and subscribeToData with a
 * RemotePreference. Remote notification lists are merged with the locally stored seen flag before
 * being saved. Unseen notifications and invitations are summed into one count flow. Accepting or
 * declining an invitation deletes it locally, waits, then refreshes both lists while ignoring
 * refresh errors.
 */
package uk.co.lorvinix.android.data.notification.repo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.PushNotificationUpdateBody
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class NotificationRepository(
    val appClass : AppClass,
    private val systemsRepository : SystemRepository,
    private val local: NotificationLocalDataSource,
    private val remote: NotificationRemoteDataSource
) : BaseRepository(appClass) {

    /**
     * Each remote notification takes the seen flag of the stored notification with the same id, or
     * false when none matches. For example, remote ids a and b with a stored as seen gives a seen
     * and b unseen, so a refresh does not reset what was already marked locally.
     */
    private suspend fun getRemoteNotifications() : List<Notification> {
        val notifications = remote.getAllNotifications()
        val localNotifications = local.getAllNotifications().first()

        return notifications.map { notification ->
            val localNotification = localNotifications?.firstOrNull { it.id == notification.id }
            notification.copy(seen = localNotification?.seen ?: false )
        }
    }

    /**
     * After the remote accept succeeds, the invitation is removed locally at once. After 500 ms
     * both lists are fetched again. Every value the flow emits also triggers a refresh of all
     * systems.
     */
    fun acceptInvitation(id: String, systemName: String?) = getDataOnce(
        remote = {
            remote.acceptInvitation(id, systemName)
            local.deleteInvitation(id)
            delay(500)
            tryToUpdateNotificationAndInvitations()

        }, remotePreference = RemotePreference.FORCE
    ).onEach { systemsRepository.refreshAllSystems() }

    fun declineInvitation(id: String) = getDataOnce(
        remote = {
            remote.declineInvitation(id)
            local.deleteInvitation(id)
            delay(500)
            tryToUpdateNotificationAndInvitations()
        }, remotePreference = RemotePreference.FORCE
    )

    fun getInvitations() = subscribeToData(
        local.getAllInvitations(), { remote.getAllInvitations() }, { local.createOrUpdateAllInvitations(it!!) }, RemotePreference.PREFER
    )

    fun getNotification(id: String) = local.get(id)

    /**
     * If the remote path throws, the flow falls back to the stored notifications, or to an empty
     * list when the local source yields null.
     */
    fun getNotifications() = getDataOnce(
        remote = { getRemoteNotifications()}, localUpdate = { local.createOrUpdateAll(it!!) },
        remotePreference = RemotePreference.PREFER
    ).catch {
        emit(local.getAllNotifications().first() ?: listOf())
    }

    /**
     * Adds the unseen notification count to the invitation count, so 3 unseen plus 2 invitations
     * emits 5. Each inner flow falls back to local data on error. The outer catch only logs and
     * then ends the flow.
     */
    fun getNumOfUnseen() = combine(
        subscribeToData(
            local.getAllNotifications(), { getRemoteNotifications() }, { local.createOrUpdateAll(it!!) },
            RemotePreference.PREFER
        ).catch {
            emit(local.getAllNotifications().first() ?: listOf())
        }.map { it.count { notification ->
            !notification.seen
        } },

        getInvitations().catch {
            emit(local.getAllInvitations().first() ?: listOf())
        }.map { it.size }
    ) { numestOfNotifications, numOfInvitations ->
        numestOfNotifications + numOfInvitations
    }.catch { ex ->
        Timber.e(ex, "Error updating notification unseen count")
    }

    suspend fun logout() = local.clear()

    suspend fun markNotificationsAsSeen() {
        local.markNotificationsAsSeen()
    }

    /**
     * Each step has its own try, so a failed notification fetch still lets invitations update.
     * Failures in either step are silently dropped.
     */
    suspend fun tryToUpdateNotificationAndInvitations() {
        try {
            val notifications = getRemoteNotifications()
            local.createOrUpdateAll(notifications)
        } catch ( ex: Exception) {

        }

        try {
            val invitations = remote.getAllInvitations()
            local.createOrUpdateAllInvitations(invitations)
        } catch (ex : Exception) {

        }
    }

    fun updateNotificationSettings() = run {
        // The body is built from the current settings when the flow is created
        val body = PushNotificationUpdateBody(
            token = Config.pushToken,
            alert = true,
            warning = Config.settingErrorMessages,
            info = Config.settingInfoMessages
        )
        getDataOnce(
            remote = {
                remote.updatePushNotificationsSettings(body)
            }, remotePreference = RemotePreference.FORCE
        )
    }

}
