/*
 * Emits a loading action whose payload wraps the given throwable as an error into the collected
 * flow.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

private suspend fun FlowCollector<HotWaterProgramButtonAction>.selectMode(e: Throwable) {
    emit(HotWaterProgramButtonAction.Loading(Payload.Error(e)))
}
