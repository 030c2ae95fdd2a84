/*
 * Relays each upstream Payload downstream unchanged, except that it is wrapped in a Loading
 * action, one emission per value.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap4Collector(
    private val `$collector`: FlowCollector<HotWaterProgramButtonAction>,
) : FlowCollector<Payload<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Payload<*>) {
      // The cast is unchecked: the erased Boolean type is not verified here.
      `$collector`.emit(HotWaterProgramButtonAction.Loading(value as Payload<Boolean>))
    }
}
