/*
 * Forwards every upstream Payload to the downstream collector as a Loading action, one emission
 * per value.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap3Collector(
    private val `$collector`: FlowCollector<HotWaterProgramButtonAction>,
) : FlowCollector<Payload<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Payload<*>) {
      // At runtime only the Payload class is checked, because the Boolean argument is erased.
      `$collector`.emit(HotWaterProgramButtonAction.Loading(value as Payload<Boolean>))
    }
}
