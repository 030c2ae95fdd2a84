/*
 * Coroutine store interface for Invitation records, with Flow reads, suspend writes and a default
 * reCreateAll built from clear and createAll.
 */
package uk.co.lorvinix.android.data.notification.repo

import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.notification.model.Invitation

interface InvitationsDao {
    fun getAll(): Flow<List<Invitation>>

    fun get(id: String): Flow<Invitation?>

    suspend fun create(invitation: Invitation): Long

    suspend fun delete(id: String)

    suspend fun createAll(invitations: List<Invitation>): List<Long>

    suspend fun clear()

    // Replaces all stored invitations with the given list.
    suspend fun reCreateAll(invitations: List<Invitation>) {
        // Clearing first leaves only the given list stored, and an empty list leaves nothing.
        clear()
        createAll(invitations)
    }
}
