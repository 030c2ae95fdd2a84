/*
 * Collector that, for every upstream payload, records the manual target temperature on a shared
 * Boiler, saves it through the repository's dao, then signals downstream with Unit.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class WriteManualTemperatureCollector(
    private val collector: FlowCollector<Unit>,
    private val boiler: Boiler,
    private val value: Float,
    private val repository: BoilerRepository,
) : FlowCollector<OidPayloadModel> {
    override suspend fun emit(value: OidPayloadModel) {
        // The incoming payload is ignored; this.value is the Float given at construction, which
        // the parameter named value shadows here.
        boiler.targetTemperatureManual = this.value
        repository.dao.createOrUpdate(boiler)
        // Emits only after createOrUpdate returns, so downstream sees the boiler already saved; if
        // the write throws, nothing is emitted.
        collector.emit(Unit)
    }
}
