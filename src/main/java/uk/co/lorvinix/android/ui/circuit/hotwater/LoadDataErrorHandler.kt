/*
 * Reports a failure by emitting it, wrapped in an error payload, to the collector passed in with
 * it.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

private class LoadDataErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Payload<HotWaterUiModel>>, throwable: Throwable) {
        collector.emit(Payload.Error(throwable))
    }
}
