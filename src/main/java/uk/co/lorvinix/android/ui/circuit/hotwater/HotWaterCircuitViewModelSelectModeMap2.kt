/*
 * Turns each OidPayloadModel from the upstream flow into a SelectProgram action. Nothing runs
 * until collect is called, and each call to collect starts its own collection of the upstream.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class HotWaterCircuitViewModelSelectModeMap2(
    private val `$upstream`: Flow<OidPayloadModel>,
    private val viewModel: HotWaterCircuitViewModel,
    private val isAeroWin: Boolean,
) : Flow<HotWaterProgramButtonAction> {
    override suspend fun collect(collector: FlowCollector<HotWaterProgramButtonAction>) {
      // Each downstream collector gets a fresh wrapper, so separate collections share only
      // viewModel and isAeroWin.
      `$upstream`.collect(HotWaterCircuitViewModelSelectModeMap2Collector(`$collector` = collector, viewModel = viewModel, isAeroWin = isAeroWin))
    }
}
