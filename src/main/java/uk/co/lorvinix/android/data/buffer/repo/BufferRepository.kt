/*
 * Reads and updates buffer components, mostly by passing queries to the DAO as either live Flows
 * or one-shot suspend lists. reloadSwitches fetches a system's buffers once, attaches the boilers
 * that share each buffer's node id, and fully reloads the buffers marked as switches.
 * changeOperationMode writes the new mode through the inherited writeValue and then saves it
 * locally.
 */
package uk.co.lorvinix.android.data.buffer.repo

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.system.component.SystemComponentRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.Oids

class BufferRepository(
    internal val dao: BufferDao,
    moshi: Moshi,
    remoteDataSource: SystemComponentRemoteDataSource,
    demoSystemsRepository: DemoSystemsRepository,
) : SystemComponentRepository<Buffer>(dao, moshi, remoteDataSource, demoSystemsRepository) {

    override fun getComponent(id: Int): Flow<Buffer?> {
        return dao.get(id)
    }

    /**
     * Suspends for a single snapshot, unlike streamForSystem, which keeps emitting as the data
     * changes.
     */
    suspend fun getForSystem(id: String): List<Buffer> {
        return dao.getForSystemOnce(id)
    }

    fun streamForSystem(id: String): Flow<List<Buffer>> {
        return dao.getForSystem(id)
    }

    fun get(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Buffer?> {
        return dao.getByFunctionType(systemId, nodeId, functionType)
    }

    fun get(systemId: String, nodeId: Int, functionId: Int): Flow<Buffer?> {
        return dao.getByFunctionId(systemId, nodeId, functionId)
    }

    suspend fun reloadSwitches(system: SystemModel, boilers: List<Boiler>) {
        val bufferList = getForSystem(system.id)
        bufferList.forEach { buffer ->
            val boilerList = boilers.filter { it.nodeId == buffer.nodeId }
            buffer.boilers = boilerList
            if (buffer.isSwitch) {
                // collect() suspends until the reload flow finishes, so switch buffers reload one
                // at a time in list order.
                startFullReload(system, buffer).collect()
            }
        }
    }

    fun changeOperationMode(system: SystemModel, buffer: Buffer, mode: BufferOperationMode): Flow<Payload<Boolean>> {
        return (
            writeValue(system, buffer, Oids.bufferOperationMode, mode.key)
                .map {
                    // Runs once for each value the write flow emits, so the buffer and its stored
                    // row change only after writeValue produces a result.
                    buffer.bufferOperationMode = mode
                    dao.createOrUpdate(buffer)
                    true
                }
        ).mapFlowStart()
    }

}
