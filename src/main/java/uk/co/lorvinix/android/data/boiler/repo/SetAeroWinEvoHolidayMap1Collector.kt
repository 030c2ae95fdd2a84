/*
 * Each OID payload received sets the shared boiler's AeroWinEvo mode to holiday and stores it via
 * the repository DAO before emitting true.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class SetAeroWinEvoHolidayMap1Collector(
    private val flow: FlowCollector<Boolean>,
    private val boiler: Boiler,
    private val repository: BoilerRepository
) : FlowCollector<OidPayloadModel> {
    override suspend fun emit(it: OidPayloadModel) {
        boiler.operatingModeAeroWinEvo = AeroWinEvoOperatingMode.holiday
        repository.dao.createOrUpdate(boiler)
        // True is emitted only after the save call returns without throwing.
        return flow.emit(true)
    }
}
