/*
 * Emits a single Loading action carrying Payload.Loading into any HotWaterProgramButtonAction flow
 * collector.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

internal suspend inline fun FlowCollector<HotWaterProgramButtonAction>.emitLoadingState() {
  emit(HotWaterProgramButtonAction.Loading(Payload.Loading))
}
