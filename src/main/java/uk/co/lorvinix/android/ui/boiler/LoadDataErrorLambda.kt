/*
 * Emits the given throwable, wrapped in Payload.Error, on the given collector instead of
 * rethrowing it.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal class LoadDataErrorLambda {
    suspend operator fun invoke(flow: FlowCollector<Payload<Any?>>, e: Throwable) {
        flow.emit(Payload.Error(e))
    }
}
