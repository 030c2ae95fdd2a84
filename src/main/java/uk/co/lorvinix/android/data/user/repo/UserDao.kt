/*
 * Stores a single signed-in user in the Users table: save empties the table and then inserts the
 * given user within one transaction, while get and tryGetUser read one row back, or null when the
 * table is empty.
 */
package uk.co.lorvinix.android.data.user.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.user.model.User

@Dao
abstract class UserDao {

    @Transaction
    @Query(
        """
        SELECT DISTINCT
            u.id, 
            u.fname, 
            u.lname, 
            u.email, 
            u.number, 
            u.designation
        FROM 
            Users as u 
        LIMIT 1
        """
    )
    /**
     * Room re-emits on this Flow whenever Users changes, so a save pushes the new user to
     * observers.
     */
    abstract fun get(): Flow<User?>

    @Transaction
    @Query(
        """
        SELECT DISTINCT
            u.id, 
            u.fname, 
            u.lname, 
            u.email, 
            u.number, 
            u.designation
        FROM 
            Users as u 
        LIMIT 1
        """
    )
    /**
     * One-shot read of the same row, for callers that need no updates.
     */
    abstract suspend fun tryGetUser(): User?

    @Transaction
    @Query("DELETE FROM Users")
    abstract suspend fun clear()

    /**
     * REPLACE overwrites a row sharing the primary key; the Long is the inserted row id.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun create(user: User): Long

    @Transaction
    open suspend fun save(user: User) {
        // Clearing first leaves only this user after save; a failing insert rolls back the delete.
        clear() // 1 user
        create(user)
    }
}
