/*
 * Cold Unit flow that writes a manual target temperature each time upstream yields a payload,
 * leaving the write and the emission to WriteManualTemperatureCollector.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class WriteManualTemperatureFlow(
    private val upstream: Flow<@JvmSuppressWildcards OidPayloadModel>,
    private val boiler: Boiler,
    private val value: Float,
    private val repository: BoilerRepository,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call builds a fresh collector, so collecting twice repeats the writes;
        // three upstream payloads give three saves and three Unit values.
        upstream.collect(WriteManualTemperatureCollector(collector, boiler, value, repository))
    }
}
