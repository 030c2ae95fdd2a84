/*
 * Room data-access interface for the boilers table that fulfils the SystemComponentDao contract.
 * Writes replace any row with the same primary key. Reads come in two forms: Flow queries that
 * Room re-runs and re-emits whenever the table changes, and one-shot suspend queries. Lookups are
 * keyed on systemId, sometimes narrowed by boilerNodeId plus a function id or type.
 */
package uk.co.lorvinix.android.data.boiler.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType

@Dao
interface BoilerDao : SystemComponentDao<Boiler> {

    /**
     * Room matches the rows by primary key and returns how many it removed; items with no stored
     * row are skipped.
     */
    @Delete
    suspend fun delete(item: Array<Boiler>): Int

    /**
     * Room expands the list into one bind argument per id, so an empty list removes nothing and
     * returns 0.
     */
    @Query("DELETE FROM boilers WHERE id IN (:ids) ")
    override suspend fun delete(ids: List<Int>): Int

    @Query("DELETE FROM boilers WHERE systemId = :systemId ")
    override suspend fun deleteForSystem(systemId: String): Int

    @Query("SELECT COUNT(*) FROM boilers WHERE systemId = :systemId ")
    suspend fun geCountForSystem(systemId: String): Int

    /**
     * REPLACE deletes a row with the same primary key and inserts the new one, so one call covers
     * both create and update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun createOrUpdate(data: Boiler)

    @Query("DELETE FROM boilers")
    suspend fun clear()

    @Transaction
    @Query("SELECT * FROM boilers WHERE id = :id ")
    fun get(id: Int): Flow<Boiler>

    /**
     * Emits null when no row matches; if several rows match, Room keeps only the first.
     */
    @Transaction
    @Query("SELECT * FROM boilers WHERE systemId = :systemId AND boilerNodeId = :nodeId AND boilerFunctionId = :functionId ")
    fun getByFunctionId(systemId: String, nodeId: Int, functionId: Int): Flow<Boiler?>

    @Transaction
    @Query("SELECT * FROM boilers WHERE systemId = :systemId AND boilerNodeId = :nodeId AND functionType = :functionType ")
    fun getByFunctionType(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Boiler?>

    @Transaction
    @Query("SELECT * FROM boilers")
    fun getAll(): Flow<List<Boiler>>

    @Transaction
    @Query("SELECT * FROM boilers WHERE systemId = :systemId ")
    fun getForSystem(systemId: String): Flow<List<Boiler>>

    @Transaction
    @Query("SELECT * FROM boilers WHERE systemId = :systemId ")
    override suspend fun getForSystemOnce(systemId: String): List<Boiler>

    @Query("SELECT * FROM boilers WHERE systemId = :systemId AND programType = :programType ")
    fun getForProgramType(systemId: String, programType: ProgramType): Flow<Boiler?>

    /**
     * Only rows with controlId equal to 1 match, so each node resolves to at most one boiler row;
     * further matches are dropped after the first.
     */
    @Transaction
    @Query("SELECT * FROM boilers WHERE systemId = :systemId AND boilerNodeId = :nodeId AND controlId = 1 ")
    fun getForNodeId(systemId: String, nodeId: Int): Flow<Boiler?>

    /**
     * Takes the base SystemComponent type from SystemComponentDao and inserts or overwrites by
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(data: SystemComponent)

}
