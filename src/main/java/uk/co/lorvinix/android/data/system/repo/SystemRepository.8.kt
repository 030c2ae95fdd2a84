package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.utils.error.RetrofitException

class SystemRepository : BaseRepository() {

    private lateinit var local: SystemLocalDataSource

    private lateinit var circuitRepo: CircuitRepository
    private lateinit var boilerRepo: BoilerRepository
    private lateinit var bufferRepo: BufferRepository
    private lateinit var solarRepo: SolarRepository
    private lateinit var hotWaterRepo: HotWaterRepository
    private lateinit var systemUpdateScope: CoroutineScope

    suspend fun onRemoteSystemSelected(systemDetails: SystemDetailModel) {
        updateOriginMode(OriginMode.REMOTE)

        val systemId = systemDetails.id
        val systemOrigin: SystemOrigin = getRemoteSystemOrigin(systemId)

        local.createOrUpdate(systemDetails)

        // The row was just written above, so it should be found; if not, !! throws before any
        // component is loaded.
        val systemExists = local.getSystemOnce(systemId)!!

        // setup system
        val systemToReload = systemExists.copy(origin = systemOrigin)

        try {
            val systemComponents = lookupComponents(systemToReload, OriginMode.REMOTE)
            // lastUpdate is set here, before components load, and set again once all loaders have
            // emitted.
            local.createOrUpdate(systemToReload.copy(lastUpdate = LocalDateTime.now()), true)

            // add components
            val circuitLoader = circuitRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isCircuit() }, forceLoad = true)
            val boilerLoader = boilerRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isBoiler() }, forceLoad = true)
            val bufferLoader = bufferRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isBuffer() }, forceLoad = true)
            val solarLoader = solarRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isSolar() }, forceLoad = true)
            val hotWaterLoader = hotWaterRepo.setAndReloadAll(systemToReload, systemComponents.filter { it.isHotWater() }, forceLoad = true)

            // wait for all to be added and initialize buffer switches
            combine(circuitLoader, boilerLoader, bufferLoader, solarLoader, hotWaterLoader) { _, _, _, _, _ ->
                bufferRepo.reloadSwitches(systemExists, boilerRepo.getForSystem(systemExists.id))
                local.update(SystemLastUpdateTimeUpdate(systemExists.id, LocalDateTime.now()))
            }.launchIn(systemUpdateScope)
        } catch (ex: Exception) {
            // Elvis binds tighter than ==, so any error that is not a RetrofitException compares
            // as 0 and is rethrown. A 502 does not fail selection: the system is kept, marked with
            // that code.
            if ((RetrofitException.asRetrofitException(ex) as? RetrofitException)?.code() ?: 0 == 502) {
                // store the system with the 502 error code
                local.createOrUpdate(systemToReload.copy(
                        code = 502,
                        lastUpdate = LocalDateTime.now()
                ), true)
            } else {
                throw ex
            }
        }
    }

    fun onSystemSelected(system: SystemModel, forcefullyReload: Boolean) {
        // set the log tag on every registered logger
        LoggerRegistry.loggers.toTypedArray().forEach {
            it.tag.set("direct_connection")
        }

        LogHolder.log.d(null, "System selected: ${system.name} with ssid: ${system.ssid}")
        setCurrentSelectSystemId(system.id)
        reloadSystem(system, forcefullyReload)
    }

}
