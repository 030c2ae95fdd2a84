/*
 * Reads hot-water components from the DAO as flows and writes single settings to a system. Each
 * setter follows the same chain: writeValue sends one OID value, a map step changes the passed
 * HotWater in place and saves it with dao.createOrUpdate, and mapFlowStart wraps the result as a
 * Payload flow. Most setters then chain readDelayedOid or readDelayedOids with a delay in
 * milliseconds. Because the component object is mutated directly, any caller holding the same
 * instance sees the new values.
 */
package uk.co.lorvinix.android.data.hotwater.repo

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelection
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo
import uk.co.lorvinix.android.data.system.component.SystemComponentRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.Oids
import kotlin.time.Duration.Companion.seconds

/**
 * The DAO goes both to the base class and to this field, so the lookups below use the same DAO as
 * the shared write and reload helpers.
 */
class HotWaterRepository(
    internal val dao: HotWaterDao,
    moshi: Moshi,
    remoteDataSource: SystemComponentRemoteDataSource,
    demoSystemsRepository: DemoSystemsRepository,
) : SystemComponentRepository<HotWater>(dao, moshi, remoteDataSource, demoSystemsRepository) {

    override fun getComponent(id: Int): Flow<HotWater?> = dao.get(id)

    /**
     * Overloads differ only by the third parameter's type, so a FunctionType argument picks this
     * query and an Int picks the function-id query.
     */
    fun get(systemId: String, nodeId: Int, functionType: FunctionType): Flow<HotWater?> {
        return dao.getByFunctionType(systemId, nodeId, functionType)
    }

    fun get(systemId: String, nodeId: Int, functionId: Int): Flow<HotWater?> {
        return dao.getByFunctionId(systemId, nodeId, functionId)
    }

    suspend fun getForSystem(id: String) = dao.getForSystemOnce(id)

    fun enableSingleCharge(
        systemModel: SystemModel, component: HotWater,
    ): Flow<Payload<Boolean>> {
        // Both OIDs are re-read because the map step below changes both fields locally.
        val additionalOids = listOf(Oids.targetTemperatureWater, Oids.singleChargeActive)
        return writeValue(systemModel, component, Oids.singleChargeActive, "1").map {
            component.apply {
                this.singleChargeActive = true
                this.targetTemperatureWater = this.temperatureSingleCharge
            }
            dao.createOrUpdate(component)
            true
        }.mapFlowStart().readDelayedOids(systemModel, component, additionalOids, 10000)
    }

    fun reloadOids(system: SystemModel, component: HotWater, oids: List<Oids>): Flow<Payload<Boolean>> {
        return reloadPartially(system, component, true, oids).mapFlowStart()
    }

    fun setEnergyPilotHotWaterEnabled(
        systemModel: SystemModel,
        component: HotWater,
        isEnabled: Boolean,
    ): Flow<Payload<Boolean>> {
        val oid = Oids.energyPilotHotWaterActive
        // The flag is sent as the Int 1 or 0. enableSingleCharge sends the String "1" instead.
        return writeValue(systemModel, component, oid, if (isEnabled) 1 else 0)
            .map {
                component.energyPilotHotWater = isEnabled
                dao.createOrUpdate(component)
                true
            }.mapFlowStart().readDelayedOid(systemModel, component, oid, 10.seconds.inWholeMilliseconds)
    }

    fun setTemperatureForSingleCharge(
        systemModel: SystemModel, component: HotWater, temperature: Float,
    ): Flow<Payload<Boolean>> {
        return writeValue(systemModel, component, Oids.temperatureSingleCharge, temperature).map {
            component.apply {
                this.temperatureSingleCharge = temperature
                // Compared with true because the field is nullable, so null counts as inactive and
                // leaves the target unchanged.
                if (this.singleChargeActive == true) {
                    this.targetTemperatureWater = temperature
                }
            }
            dao.createOrUpdate(component)
            true
        }.mapFlowStart()
    }

    // WinEvo
    fun setOperationSelection(
        system: SystemModel,
        component: HotWater,
        operationSelection: HotWaterOperationSelectionAeroWinEvo
    ): Flow<Payload<Boolean>> {
        // Delegates to the generic helper with the WinEvo OID and a callback that stores the value
        // in operationSelectionAeroWinEvo.
        return setOperationSelection(
            system,
            component,
            Oids.operationSelectionAeroWinEvo,
            operationSelection,
            { it.key },
            { operationSelection -> component.operationSelectionAeroWinEvo = operationSelection }
        )
    }

    fun setOperationSelection(
        system: SystemModel,
        component: HotWater,
        operationSelection: HotWaterOperationSelection
    ): Flow<Payload<Boolean>> {
        return setOperationSelection(
            system,
            component,
            Oids.operationSelection,
            operationSelection,
            { it.key },
            { operationSelection -> component.operationSelection = operationSelection }
        )
    }

    /**
     * getKey turns the typed selection into the Int that is written, and the callback stores the
     * typed value on the component. The selection is written and saved first. Only after that flow
     * emits is singleChargeActive written as "0". Then both the target temperature and the
     * single-charge flag are re-read after 5000.
     */
    private fun <T> setOperationSelection(
        system: SystemModel,
        component: HotWater,
        oids: Oids,
        operationSelection: T,
        getKey: (T) -> Int,
        updateComponentCallback: (operationSelection: T) -> Unit,
    ): Flow<Payload<Boolean>> {
        return writeValue(system, component, oids, getKey(operationSelection)).map {
            updateComponentCallback(operationSelection)
            dao.createOrUpdate(component)
            true
        }.flatMapLatest {
            // Changing the operation mode also ends an active single charge
            writeValue(system, component, Oids.singleChargeActive, "0").map {
                // The local flag is cleared only after the second write emits. If the first write
                // emits again, flatMapLatest cancels this inner flow.
                component.singleChargeActive = false
                dao.createOrUpdate(component)
                true
            }
        }.mapFlowStart().readDelayedOids(
            system, component, listOf(Oids.targetTemperatureWater, Oids.singleChargeActive), 5000
        )
    }
}
