/*
 * Emits the data-less Payload.Loading state to the given programs collector each time it is
 * invoked.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class HeatingCircuitViewModelGetProgramsLoading {
    suspend operator fun invoke(collector: FlowCollector<Payload<OidPayloadModel?>>) {
        collector.emit(Payload.Loading)
    }
}
