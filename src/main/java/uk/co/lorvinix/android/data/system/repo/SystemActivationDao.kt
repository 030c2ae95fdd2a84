/*
 * Room access to the system_activation table: read every row, insert one activation and get back
 * its row id, or delete one row by id or every row.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import uk.co.lorvinix.android.data.system.model.SystemActivation

@Dao
interface SystemActivationDao {

    @Query("SELECT * FROM system_activation")
    suspend fun getAll(): List<SystemActivation>

    @Insert
    suspend fun create(activation: SystemActivation): Long

    @Query("DELETE FROM system_activation WHERE id=:id")
    suspend fun clear(id: String)

    @Query("DELETE FROM system_activation")
    suspend fun clear()
}
