/*
 * Takes upstream OidPayloadModel values and forwards one SelectProgram action per value to the
 * wrapped collector, in arrival order.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class HotWaterCircuitViewModelSelectModeMap2Collector(
    private val `$collector`: FlowCollector<HotWaterProgramButtonAction>,
    private val viewModel: HotWaterCircuitViewModel,
    private val isAeroWin: Boolean,
) : FlowCollector<OidPayloadModel> {
    override suspend fun emit(value: OidPayloadModel) {
      // The mode list comes from viewModel.hotWaterOperationSelectionModes, using the fixed
      // isAeroWin flag and the current payload.
      `$collector`.emit(HotWaterProgramButtonAction.SelectProgram(viewModel.hotWaterOperationSelectionModes(isAeroWin, value)))
    }
}
