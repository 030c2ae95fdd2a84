/*
 * Room data access for the components_sorting table: rows are inserted with replace, streamed as a
 * Flow, and swapped wholesale by save.
 */
package uk.co.lorvinix.android.data.user.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.user.model.ComponentSortingEntity

@Dao
abstract class ComponentSortingDao {

    /**
     * A row whose key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun create(vararg componentSortingEntity: ComponentSortingEntity)

    @Query("DELETE FROM components_sorting")
    abstract suspend fun clear()

    @Query("SELECT * FROM components_sorting")
    abstract fun stream(): Flow<List<ComponentSortingEntity>>

    // Replaces all stored sortings with the given ones
    @Transaction
    open suspend fun save(vararg componentSortingEntity: ComponentSortingEntity) {
        // Clearing first drops rows missing from the new set; one transaction means a failed
        // insert rolls back the delete.
        clear()
        create(*componentSortingEntity)
    }
}
