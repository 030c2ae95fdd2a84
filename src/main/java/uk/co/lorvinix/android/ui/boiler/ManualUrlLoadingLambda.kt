/*
 * Emits Payload.Loading on the given string payload collector and takes no other input.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class ManualUrlLoadingLambda {
    suspend operator fun invoke(flow: FlowCollector<Payload<String>>) {
        flow.emit(Payload.Loading)
    }
}
