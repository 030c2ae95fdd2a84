/*
 * Room data-access interface for the hotwater table that fulfils the SystemComponentDao contract.
 * Inserts overwrite rows that share a primary key. Reads are either Flows that re-emit after table
 * changes or one-shot suspend lists. Node and function lookups use the boilerNodeId and
 * boilerFunctionId columns, or boilerNodeId with functionType.
 */
package uk.co.lorvinix.android.data.hotwater.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.FunctionType

@Dao
interface HotWaterDao : SystemComponentDao<HotWater> {

    /**
     * Rows are matched by primary key; the result is the number actually removed.
     */
    @Delete
    suspend fun delete(item: Array<HotWater>): Int

    /**
     * With an empty id list nothing is deleted and 0 is returned.
     */
    @Query("DELETE FROM hotwater WHERE id IN (:ids) ")
    override suspend fun delete(ids: List<Int>): Int

    /**
     * Returns the number of rows removed, 0 when the system has none.
     */
    @Query("DELETE FROM hotwater WHERE systemId = :systemId ")
    override suspend fun deleteForSystem(systemId: String): Int

    /**
     * REPLACE turns an insert of an existing primary key into an overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun createOrUpdate(data: HotWater)

    @Query("DELETE FROM hotwater")
    suspend fun clear()

    /**
     * Emits null for a missing id and emits again after any write to the table.
     */
    @Transaction
    @Query("SELECT * FROM hotwater WHERE id = :id ")
    fun get(id: Int): Flow<HotWater?>

    /**
     * Filters on boilerFunctionId, not a functionId column; the first row wins if several match.
     */
    @Transaction
    @Query("SELECT * FROM hotwater WHERE systemId = :systemId AND boilerNodeId = :nodeId AND boilerFunctionId = :functionId ")
    fun getByFunctionId(systemId: String, nodeId: Int, functionId: Int): Flow<HotWater?>

    /**
     * The FunctionType value is bound through its Room converter, and the Flow emits null when no
     * row matches.
     */
    @Transaction
    @Query("SELECT * FROM hotwater WHERE systemId = :systemId AND boilerNodeId = :nodeId AND functionType = :functionType ")
    fun getByFunctionType(systemId: String, nodeId: Int, functionType: FunctionType): Flow<HotWater?>

    @Transaction
    @Query("SELECT * FROM hotwater WHERE systemId = :systemId ")
    fun getForSystem(systemId: String): Flow<List<HotWater>>

    /**
     * Snapshot read that returns an empty list when the system has no hot-water rows.
     */
    @Transaction
    @Query("SELECT * FROM hotwater WHERE systemId = :systemId ")
    override suspend fun getForSystemOnce(systemId: String): List<HotWater>

    /**
     * Inserts or overwrites a row of the base SystemComponent type by primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(data: SystemComponent)

}
