/*
 * Emits the given throwable as a Payload.Error on a collector of string payloads instead of
 * rethrowing it.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class ManualUrlErrorLambda {
    suspend operator fun invoke(flow: FlowCollector<Payload<String>>, e: Throwable) {
        flow.emit(Payload.Error(e))
    }
}
