/*
 * Turns an upstream flow of payloads into a Boolean flow. Nothing runs until this flow is
 * collected. Collection then routes every upstream payload through a
 * ChangeAeroWinDeluxeOperationModeCollector, which updates and stores the boiler before emitting
 * true.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class ChangeAeroWinDeluxeOperationModeFlow(
    private val upstream: Flow<OidPayloadModel>,
    private val boiler: Boiler,
    private val operatingMode: AeroWinDeluxeOperatingMode,
    private val repository: BoilerRepository
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A fresh collector is built for each collect call, so collecting twice repeats the
        // upstream work and the boiler update.
        upstream.collect(
            ChangeAeroWinDeluxeOperationModeCollector<OidPayloadModel>(
                collector,
                boiler,
                operatingMode,
                repository
            )
        )
    }
}
