/*
 * Room data-access interface for the buffer table that fulfils the SystemComponentDao contract.
 * Inserts replace rows by primary key. Reads are either Flows that re-emit when the table changes
 * or one-shot suspend calls. Node and function filters use the nodeId and functionId columns.
 */
package uk.co.lorvinix.android.data.buffer.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.FunctionType

@Dao
interface BufferDao : SystemComponentDao<Buffer> {

    /**
     * Rows are matched by primary key, and the count of removed rows is returned.
     */
    @Delete
    suspend fun delete(item: Array<Buffer>): Int

    /**
     * An empty id list deletes nothing and returns 0.
     */
    @Query("DELETE FROM buffer WHERE id IN (:ids) ")
    override suspend fun delete(ids: List<Int>): Int

    @Query("DELETE FROM buffer WHERE systemId = :systemId ")
    override suspend fun deleteForSystem(systemId: String): Int

    /**
     * Overwrites an existing row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun createOrUpdate(data: Buffer)

    @Query("DELETE FROM buffer")
    suspend fun clear()

    /**
     * Emits null while no row has this id, and emits again after each change to the table.
     */
    @Transaction
    @Query("SELECT * FROM buffer WHERE id = :id ")
    fun get(id: Int): Flow<Buffer?>

    /**
     * When more than one row matches, only the first is emitted.
     */
    @Transaction
    @Query("SELECT * FROM buffer WHERE systemId = :systemId AND nodeId = :nodeId AND functionId = :functionId ")
    fun getByFunctionId(systemId: String, nodeId: Int, functionId: Int): Flow<Buffer?>

    @Transaction
    @Query("SELECT * FROM buffer WHERE systemId = :systemId AND nodeId = :nodeId AND functionType = :functionType ")
    fun getByFunctionType(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Buffer?>

    @Transaction
    @Query("SELECT * FROM buffer WHERE systemId = :systemId ")
    fun getForSystem(systemId: String): Flow<List<Buffer>>

    /**
     * Returns a snapshot list, empty when the system has no buffers, and does not track later
     * changes.
     */
    @Transaction
    @Query("SELECT * FROM buffer WHERE systemId = :systemId ")
    override suspend fun getForSystemOnce(systemId: String): List<Buffer>

    /**
     * Declared on the base SystemComponent type and inserts or overwrites by primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(data: SystemComponent)

}
