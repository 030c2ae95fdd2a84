/*
 * Wraps each incoming Payload in a Loading action and emits it downstream immediately, preserving
 * order.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal class HotWaterCircuitViewModelSelectModeMap5Collector(
    private val `$collector`: FlowCollector<HotWaterProgramButtonAction>,
) : FlowCollector<Payload<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Payload<*>) {
      // Only Payload itself is checked at runtime, because the Boolean type argument is erased.
      `$collector`.emit(HotWaterProgramButtonAction.Loading(value as Payload<Boolean>))
    }
}
