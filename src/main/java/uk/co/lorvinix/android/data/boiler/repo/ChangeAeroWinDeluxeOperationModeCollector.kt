/*
 * Reacts to each upstream payload by saving the Deluxe operating mode on the boiler and then
 * emitting true downstream.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class ChangeAeroWinDeluxeOperationModeCollector<T> constructor(
    private val collector: FlowCollector<Boolean>,
    private val boiler: Boiler,
    private val operatingMode: AeroWinDeluxeOperatingMode,
    private val repository: BoilerRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as OidPayloadModel)
        boiler.operatingModeAeroWinDeluxe = operatingMode
        // The boiler is stored before true is emitted, so downstream sees success only after
        // persistence returns.
        repository.dao.createOrUpdate(boiler)
        collector.emit(true)
    }
}
