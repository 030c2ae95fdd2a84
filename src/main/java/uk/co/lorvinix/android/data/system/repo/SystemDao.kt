/*
 * Room data-access object for the systems table, combining generated queries with hand-written
 * merge logic that decides which stored values survive when new data arrives. Inserts use IGNORE
 * conflict handling, so the custom methods read the stored row first and then either insert or run
 * a targeted update. createOrUpdate and recreateAll keep the stored name and origin over incoming
 * ones, and createSafely carries over stored credentials, connection flag, firmware and, for
 * partial updates, status. The two transactional methods change several rows atomically, based on
 * the origin of each row.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemListModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate

@Dao
abstract class SystemDao {

    @Query("SELECT * FROM systems")
    abstract fun getAll(): Flow<List<SystemModel>>

    @Query("SELECT * FROM systems")
    abstract suspend fun getAllOnce(): List<SystemModel>

    /**
     * The default excludes only LOCAL, so both REMOTE and LOCAL_AND_REMOTE rows are returned.
     */
    @Query("SELECT * FROM systems WHERE origin != :origin")
    abstract suspend fun getAllRemoteSystems(origin: SystemOrigin = SystemOrigin.LOCAL): List<SystemModel>

    /**
     * The default deletes only rows whose origin is exactly REMOTE; LOCAL_AND_REMOTE rows are left
     * in place.
     */
    @Query("DELETE FROM systems WHERE origin = :origin")
    abstract suspend fun removeRemoteSystems(origin: SystemOrigin = SystemOrigin.REMOTE)

    @Query("SELECT * FROM systems WHERE id = :id")
    abstract fun get(id: String): Flow<SystemModel?>

    @Query("SELECT * FROM systems WHERE id = :id")
    abstract suspend fun getOnce(id: String): SystemModel?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun create(system: SystemModel): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun createAllSystemModels(system: List<SystemModel>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun create(data: SystemDetailModel): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun create(systems: SystemListModel): Long

    open suspend fun createOrUpdate(data: SystemDetailModel) {
        // With IGNORE, Room returns -1 when a row with the same primary key already exists, and
        // that value selects the update branch.
        val result = create(data)
        if (result == -1L) {
            // Stored name and origin win over the incoming ones; if no stored row is found, the
            // incoming values are kept.
            val existingSystemData: SystemModel? = getOnce(data.id)
            val name = existingSystemData?.name ?: data.name
            val origin = existingSystemData?.origin ?: data.origin
            update(data.copy(name = name, origin = origin))
        }
    }

    open suspend fun createSafely(system: SystemModel, full: Boolean): Long {
        val existingSystemData: SystemModel? = getOnce(system.id)

        // Make sure we don't overwrite the existing credentials of a direct connection.
        if (existingSystemData?.usesDirectConnection == true) {
            system.username = existingSystemData.username
            system.password = existingSystemData.password
        }

        // Both fields always come from the stored row, so for a new id they are set to null
        // whatever the caller passed.
        system.usesDirectConnection = existingSystemData?.usesDirectConnection
        system.firmwareVersion = existingSystemData?.firmwareVersion

        if (system.ssid != null) existingSystemData?.ssid = system.ssid
        if (system.boiler != null) existingSystemData?.boiler = system.boiler
        if (system.boilerImageUrl != null) existingSystemData?.boilerImageUrl = system.boilerImageUrl

        // Example: stored status X and incoming Y give X when full is false and Y when full is
        // true; with no stored row the incoming status is used either way.
        val model: SystemModel = if (!full) {
            // Keep the existing status unless this is a full update
            val status = existingSystemData?.status ?: system.status
            system.copy(status = status)
        } else {
            system
        }
        
        // Because conflicts are ignored, an id that already exists yields -1 and the stored row is
        // left unchanged.
        return create(system = model)
    }

    @Update
    abstract suspend fun update(data: SystemDetailModel)

    @Update
    abstract suspend fun update(systems: SystemListModel)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemLastUpdateTimeUpdate)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemStatusUpdate)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemDirectConnectionEnableUpdate)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemDirectConnectionDisableUpdate)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemUpdateCheckTimeUpdate)

    /**
     * With its defaults, this turns every LOCAL_AND_REMOTE row into LOCAL.
     */
    @Query("UPDATE systems SET origin = :toOrigin WHERE origin = :fromOrigin")
    abstract suspend fun updateRemoteToLocalSystems(toOrigin: SystemOrigin = SystemOrigin.LOCAL, fromOrigin: SystemOrigin = SystemOrigin.LOCAL_AND_REMOTE)

    @Update(entity = SystemModel::class)
    abstract suspend fun update(data: SystemFirmwareUpdate)

    @Query("DELETE FROM systems WHERE id = :id")
    abstract suspend fun clear(id: String)

    @Query("DELETE FROM systems")
    abstract suspend fun clear()

    // Use when remote systems are updated to local only versions
    @Transaction
    open suspend fun queryAndClearRemoteSystems(): Boolean {
        // The rows are read before the delete and the origin change, so the result is true if any
        // REMOTE or LOCAL_AND_REMOTE row existed beforehand.
        val systemsForLocalOnly: List<SystemModel> = getAllRemoteSystems()

        removeRemoteSystems()
        updateRemoteToLocalSystems()
        return systemsForLocalOnly.isNotEmpty()
    }

    @Transaction
    open suspend fun recreateAll(systems: List<SystemListModel>) {
        val existingSystems = getAllOnce()

        // Rows missing from the incoming list are deleted unless they are REMOTE. Example: stored
        // A (LOCAL), B (REMOTE) and C (LOCAL_AND_REMOTE) with incoming [A] delete only C.
        existingSystems
            .filter { it.origin != SystemOrigin.REMOTE }
            .filter { existingSystem -> systems.none { it.id == existingSystem.id } }
            .forEach { clear(id = it.id) }

        // Keep the local name & origin if the system already exists otherwise use the received name
        // and origin
        val systemsToSave = systems.map { detailedSystem ->
            val existingSystem = existingSystems.firstOrNull { it.id == detailedSystem.id }
            // Example: stored id 5 named "Home" and incoming id 5 named "Flat" save "Home"; a new
            // id keeps its incoming name and origin.
            detailedSystem.copy(
                name = existingSystem?.name ?: detailedSystem.name,
                origin = existingSystem?.origin ?: detailedSystem.origin
            )
        }
        // existingSystems is the snapshot taken before the deletes, but every deleted id is absent
        // from the incoming list, so this check still correctly chooses update or insert.
        systemsToSave.forEach {
            if (existingSystems.any { existingSystem -> existingSystem.id == it.id }) {
                update(systems = it)
            } else {
                create(it)
            }
        }
    }
}
