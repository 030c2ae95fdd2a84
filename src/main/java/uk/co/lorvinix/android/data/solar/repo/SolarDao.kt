/*
 * Gives Room access to the solar table. Reads return a Flow that Room re-runs and re-emits
 * whenever the table changes, and writes are one-shot suspend calls. The methods marked override
 * fill in the shared SystemComponentDao contract, so generic code can load, save and delete Solar
 * rows by system.
 */
package uk.co.lorvinix.android.data.solar.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.FunctionType

@Dao
interface SolarDao: SystemComponentDao<Solar> {

    @Query("SELECT * FROM solar WHERE id=:id")
    fun get(id: Int): Flow<Solar?>

    /**
     * Emits null while no row matches; if several rows match, Room maps only the first.
     */
    @Query("SELECT * FROM solar WHERE systemId=:systemId AND nodeId=:nodeId AND function_id=:functionId")
    fun getByFunctionId(systemId: String, nodeId: Int, functionId: Int): Flow<Solar?>

    @Query("SELECT * FROM solar WHERE systemId=:systemId AND nodeId=:nodeId AND functionType=:functionType")
    fun getByFunctionType(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Solar?>

    @Query("SELECT * FROM solar WHERE systemId=:systemId")
    fun getForSystem(systemId: String): Flow<List<Solar>>

    @Query("SELECT * FROM solar WHERE systemId=:systemId")
    override suspend fun getForSystemOnce(systemId: String): List<Solar>

    /**
     * REPLACE removes a row with the same primary key before inserting, so this call both creates
     * and overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun createOrUpdate(data: Solar)

    @Update
    override suspend fun update(data: SystemComponent)

    /**
     * Rows are matched by primary key; the result counts the rows actually removed.
     */
    @Delete
    suspend fun delete(item: Array<Solar>): Int

    /**
     * Room expands the list into one placeholder per id; an empty list removes nothing and returns
     * 0.
     */
    @Query("DELETE FROM solar WHERE id IN (:ids)")
    override suspend fun delete(ids: List<Int>): Int

    @Query("DELETE FROM solar WHERE systemId=:systemId")
    override suspend fun deleteForSystem(systemId: String): Int
    
    /**
     * Removes every row for every system and reports no count, unlike the other deletes.
     */
    @Query("DELETE FROM solar")
    suspend fun clear()
}
