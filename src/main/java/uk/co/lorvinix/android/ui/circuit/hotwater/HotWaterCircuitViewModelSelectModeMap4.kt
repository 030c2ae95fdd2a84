/*
 * Exposes an untyped Payload flow as Loading actions, building a new Map4 collector for each
 * collect call.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap4(
    private val `$upstream`: Flow<Payload<*>>,
) : Flow<HotWaterProgramButtonAction> {
    override suspend fun collect(collector: FlowCollector<HotWaterProgramButtonAction>) {
      // Collection stays lazy and suspends until the upstream flow completes or fails.
      `$upstream`.collect(HotWaterCircuitViewModelSelectModeMap4Collector(`$collector`
          = collector))
    }
}
