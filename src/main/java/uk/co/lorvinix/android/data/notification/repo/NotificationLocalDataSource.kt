package uk.co.lorvinix.android.data.notification.repo

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uk.co.lorvinix.android.data.notification.model.Invitation
import uk.co.lorvinix.android.data.notification.model.Notification

/**
 * Keeps notifications and invitations in two separate DAOs; only clear() touches both.
 */
class NotificationLocalDataSource(
    private val notificationDao: NotificationDao,
    private val invitationsDao: InvitationsDao,
) {
    // Held while the stored seen flags are read and the list rewritten, and while marking seen.
    private val seenLock = Mutex()

    /**
     * Notifications are cleared before invitations; if the first call throws, invitations stay
     * stored.
     */
    suspend fun clear() {
        notificationDao.clear()

        invitationsDao.clear()
    }

    suspend fun createOrUpdate(notification: Notification) {
        notificationDao.create(notification)
    }

    suspend fun createOrUpdateAll(notifications: List<Notification>) {
        // The whole list goes to reCreateAll in one call, rather than one create per item. A notification
        // marked seen while the list was fetched stays seen.
        seenLock.withLock {
            val seen = notificationDao.getAll().first().filter { it.seen }.map { it.id }
            notificationDao.reCreateAll(notifications.map { if (it.id in seen) it.copy(seen = true) else it })
        }
    }

    suspend fun createOrUpdateAllInvitations(invitations: List<Invitation>) {
        invitationsDao.reCreateAll(invitations)
    }

    suspend fun deleteInvitation(id: String) {
        invitationsDao.delete(id)
    }

    fun get(id: String) = notificationDao.get(id)

    fun getAllInvitations() = invitationsDao.getAll()

    fun getAllNotifications() = notificationDao.getAll()

    fun getNumOfUnseen() = notificationDao.getNumOfUnseen()

    suspend fun markNotificationsAsSeen() {
        seenLock.withLock { notificationDao.markAsSeen() }
    }
}
