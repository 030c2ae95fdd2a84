/*
 * Reads solar components from the Room DAO, either as flows or as a one-shot list, and changes the
 * operating mode in three chained steps: the base class write, a local save, and a delayed
 * read-back. The DAO is handed to the SystemComponentRepository base as well as kept here for the
 * solar-specific queries.
 */
package uk.co.lorvinix.android.data.solar.repo

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.solar.model.SolarOperatingMode
import uk.co.lorvinix.android.data.system.component.SystemComponentRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.Oids

class SolarRepository(
    internal val dao: SolarDao,
    moshi : Moshi,
    remoteDataSource: SystemComponentRemoteDataSource,
    demoSystemsRepository: DemoSystemsRepository
) : SystemComponentRepository<Solar>(dao, moshi, remoteDataSource, demoSystemsRepository) {

	/**
	 * Selects by numeric function id; the overload below selects by FunctionType instead.
	 */
	fun get(systemId: String, nodeId: Int, functionId: Int): Flow<Solar?> {
		return dao.getByFunctionId(systemId, nodeId, functionId)
	}

	fun get(systemId: String, nodeId: Int, functionType: FunctionType): Flow<Solar?> {
		return dao.getByFunctionType(systemId, nodeId, functionType)
	}

	override fun getComponent(id: Int): Flow<Solar?> {
		return dao.get(id)
	}

    /**
     * Suspends for a single query instead of returning a Flow.
     */
    suspend fun getForSystem(id: String) : List<Solar> {
        return dao.getForSystemOnce(id)
    }

	fun changeSolarOperatingMode(system: SystemModel, solar: Solar, operatingMode: SolarOperatingMode) : Flow<Payload<Boolean>> {
		val oidHex = Oids.solarOperatingMode
		// Sends the mode's integer key, e.g. 2 for automatic.
		val writeFlow = writeValue(system, solar, oidHex, operatingMode.key)
		// Once the write has gone through, persist the new mode locally and report success
		val opModeFlow = writeFlow.map {
			// Mutates the caller's solar object before saving it.
			solar.operatingMode = operatingMode
			dao.createOrUpdate(solar)
			true
		}.mapFlowStart()
		// Passes only the written OID and 500L to readDelayedOids, so the read-back covers just
		// the mode.
		return opModeFlow.readDelayedOids(system, solar, listOf(oidHex), 500L)
	}
}
