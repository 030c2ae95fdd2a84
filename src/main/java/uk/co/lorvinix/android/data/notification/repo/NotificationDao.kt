/*
 * Defines the Room access for the Notifications table. Reads return Flows that emit again whenever
 * the table changes, and writes are suspend functions. Inserts replace any existing row that
 * conflicts.
 */
package uk.co.lorvinix.android.data.notification.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.notification.model.Notification

@Dao
abstract class NotificationDao {

    @Query("SELECT * FROM Notifications")
    abstract fun getAll(): Flow<List<Notification>>

    @Query("SELECT * FROM Notifications WHERE id=?")
    abstract fun get(id: String): Flow<Notification?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun create(notification: Notification): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun createAll(notifications: List<Notification>): List<Long>

    /**
     * Clearing and inserting commit together or not at all. The order matters: clearing after
     * inserting would delete the new rows.
     */
    @Transaction
    open suspend fun reCreateAll(notifications: List<Notification>) {
        clear()
        createAll(notifications)
    }

    @Query("UPDATE Notifications SET seen = 1")
    abstract suspend fun markAsSeen()

    /**
     * This emits the number of rows whose seen flag is false; after markAsSeen it falls to 0.
     */
    @Query("SELECT COUNT(*) FROM Notifications WHERE seen = 0")
    abstract fun getNumOfUnseen(): Flow<Int>


    @Query("DELETE FROM Notifications")
    abstract suspend fun clear()

}
