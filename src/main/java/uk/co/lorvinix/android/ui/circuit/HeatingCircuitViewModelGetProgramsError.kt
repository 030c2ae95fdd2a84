/*
 * Reports a failure of the programs flow by emitting a Payload.Error that carries the same
 * throwable to the given collector.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class HeatingCircuitViewModelGetProgramsError {
    suspend operator fun invoke(collector: FlowCollector<Payload<OidPayloadModel?>>, e: Throwable) {
        collector.emit(Payload.Error(e))
    }
}
