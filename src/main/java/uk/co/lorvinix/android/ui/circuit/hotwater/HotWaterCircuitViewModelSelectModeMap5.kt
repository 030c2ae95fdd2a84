/*
 * Maps an untyped Payload flow to Loading actions, creating a fresh Map5 collector on every
 * collect call.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap5(
    private val `$upstream`: Flow<Payload<*>>,
) : Flow<HotWaterProgramButtonAction> {
    override suspend fun collect(collector: FlowCollector<HotWaterProgramButtonAction>) {
      // Errors from the upstream propagate to whoever called collect.
      `$upstream`.collect(HotWaterCircuitViewModelSelectModeMap5Collector(`$collector`
          = collector))
    }
}
