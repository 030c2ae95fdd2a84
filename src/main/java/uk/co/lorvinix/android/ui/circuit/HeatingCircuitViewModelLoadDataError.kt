/*
 * Reports a load failure by emitting a Payload.Error that holds the caught throwable to the
 * CircleUiModel collector.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class HeatingCircuitViewModelLoadDataError {
    suspend operator fun invoke(collector: FlowCollector<Payload<CircleUiModel>>, e: Throwable) {
        collector.emit(Payload.Error(e))
    }
}
