/*
 * Room data-access interface for the circuit table that fulfils the SystemComponentDao contract.
 * Writes replace rows by primary key. Circuits can be observed through Flows or read once with
 * suspend calls, filtered by systemId, program type, or node and function ids.
 */
package uk.co.lorvinix.android.data.circuit.repo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.ProgramType

@Dao
interface CircuitDao : SystemComponentDao<Circuit> {

    /**
     * Removes the given circuits by primary key and returns how many rows went.
     */
    @Delete
    suspend fun delete(circuit: Array<Circuit>): Int

    /**
     * Each id becomes its own bind argument, and an empty list returns 0.
     */
    @Query("DELETE FROM circuit WHERE id IN (:ids) ")
    override suspend fun delete(ids: List<Int>): Int

    @Query("DELETE FROM circuit WHERE systemId = :systemId ")
    override suspend fun deleteForSystem(systemId: String): Int

    /**
     * On a primary-key clash the old row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun createOrUpdate(data: Circuit)

    @Query("DELETE FROM circuit")
    suspend fun clear()

    /**
     * The Flow emits null until a circuit with this id exists and re-emits on table changes.
     */
    @Transaction
    @Query("SELECT * FROM circuit WHERE id = :id ")
    fun get(id: Int): Flow<Circuit?>

    @Transaction
    @Query("SELECT * FROM circuit WHERE systemId = :systemId ")
    fun getForSystem(systemId: String): Flow<List<Circuit>>

    /**
     * One-shot read that returns an empty list when nothing matches.
     */
    @Transaction
    @Query("SELECT * FROM circuit WHERE systemId = :systemId ")
    override suspend fun getForSystemOnce(systemId: String): List<Circuit>

    /**
     * The Room converter for ProgramType decides how programType is compared, and the result is
     * empty when no circuit matches.
     */
    @Transaction
    @Query("SELECT * FROM circuit WHERE systemId = :systemId AND programType = :programType ")
    suspend fun getForProgramTypeOnce(systemId: String, programType: ProgramType): List<Circuit>

    /**
     * Filters on boilerNodeId with functionId, returns null when nothing matches and the first row
     * when several do.
     */
    @Transaction
    @Query("SELECT * FROM circuit WHERE systemId = :systemId AND boilerNodeId = :nodeId AND functionId = :functionId ")
    suspend fun getFor(systemId: String, nodeId: Int, functionId: Int): Circuit?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(data: SystemComponent)

}
