/*
 * For each upstream payload, whose contents are unused, sets the boiler's hybrid operation mode,
 * saves it through repository.dao and then emits true downstream.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.data.types.OidPayloadModel

class ChangeHybridOperationModeCollector(
    private val collector: FlowCollector<Boolean>,
    private val boiler: Boiler,
    private val hybridOperationMode: HybridOperationMode,
    private val repository: BoilerRepository
) : FlowCollector<OidPayloadModel> {

    override suspend fun emit(value: OidPayloadModel) {
        // Set first so the saved boiler has it; a failing save skips the true.
        boiler.operationModeHybrid = hybridOperationMode
        repository.dao.createOrUpdate(boiler)
        collector.emit(true)
    }
}
