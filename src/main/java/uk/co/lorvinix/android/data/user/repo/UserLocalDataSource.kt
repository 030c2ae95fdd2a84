/*
 * Thin wrapper that forwards every user storage call straight to the given UserDao, adding no
 * logic.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.user.model.User

class UserLocalDataSource(private val dao: UserDao) {
    suspend fun clear() = dao.clear()
    suspend fun createOrUpdate(user: User) = dao.save(user)
    suspend fun tryGetUser(): User? = dao.tryGetUser()
    fun get() = dao.get()
}
