package uk.co.lorvinix.android.data.notification.repo

import u7.h_2
import uk.co.lorvinix.android.data.notification.model.Invitation

interface InvitationsDao {
    fun getAll(): h_2<List<Invitation>>

    fun get(id: String): h_2<List<Invitation?>>

    suspend fun create(invitation: Invitation): Long

    suspend fun delete(id: String)

    suspend fun createAll(invitations: List<Invitation>): List<Long>

    suspend fun clear()

    // Replaces all stored invitations with the given list.
    suspend fun reCreateAll(invitations: List<Invitation>) {
        // clear runs first, so an empty list leaves nothing stored, and a failing createAll
        // propagates after clear.
        clear()
        createAll(invitations)
    }
}
