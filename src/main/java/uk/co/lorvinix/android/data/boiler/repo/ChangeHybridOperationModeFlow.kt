/*
 * Exposes a Boolean flow over upstream payloads, delegating each element to
 * ChangeHybridOperationModeCollector, which persists the hybrid mode on the boiler and emits true.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.data.types.OidPayloadModel

class ChangeHybridOperationModeFlow(
    private val upstream: Flow<OidPayloadModel>,
    private val boiler: Boiler,
    private val hybridOperationMode: HybridOperationMode,
    private val repository: BoilerRepository
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Runs only on collect, re-collecting upstream each time: one true per element, none if
        // empty.
        upstream.collect(
            ChangeHybridOperationModeCollector(
                collector,
                boiler,
                hybridOperationMode,
                repository
            )
        )
    }
}
