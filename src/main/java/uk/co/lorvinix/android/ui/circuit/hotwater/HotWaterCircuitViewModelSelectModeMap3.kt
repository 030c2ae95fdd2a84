/*
 * Adapts a flow of untyped Payload values into a flow of Loading actions. The wrapping happens
 * anew on every collect call.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap3(
    private val `$upstream`: Flow<Payload<*>>,
) : Flow<HotWaterProgramButtonAction> {
    override suspend fun collect(collector: FlowCollector<HotWaterProgramButtonAction>) {
      // Suspends until the upstream completes, relaying through the new collector.
      `$upstream`.collect(HotWaterCircuitViewModelSelectModeMap3Collector(`$collector` = collector))
    }
}
