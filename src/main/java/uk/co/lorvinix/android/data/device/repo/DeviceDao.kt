/*
 * Room DAO for the devices table. It offers a live query over all rows, a bulk insert that
 * replaces rows on conflict, several kinds of delete, and a transactional wipe-and-refill.
 */
package uk.co.lorvinix.android.data.device.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.device.model.Device

@Dao
abstract class DeviceDao {
    @Query("SELECT * FROM devices")
    abstract fun getAll(): Flow<List<Device>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun createAll(devices: List<Device>): List<Long>

    @Delete
    abstract suspend fun delete(vararg device: Device)

    @Query("DELETE FROM devices")
    abstract suspend fun clear()

    /**
     * The identifier is a LIKE pattern, so % and _ act as wildcards and ASCII case is ignored.
     */
    @Query("DELETE FROM devices WHERE identifier NOT LIKE :identifier")
    abstract suspend fun clearExceptIdentifier(identifier: String)

    /**
     * Runs clear and then createAll in one transaction, so a failed insert does not leave the
     * table emptied.
     */
    @Transaction
    open suspend fun reCreateAll(devices: List<Device>) {
        clear()
        createAll(devices)
    }
}
