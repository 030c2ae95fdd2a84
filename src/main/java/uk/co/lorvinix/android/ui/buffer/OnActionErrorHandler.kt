/*
 * Logs a flow failure as a warning and then sends it to the given collector as a Payload.Error
 * emission.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.utils.logw

class OnActionErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Payload<BufferExtraActionPayload>>, throwable: Throwable) {
        logw("error", throwable)
        collector.emit(Payload.Error(throwable))
    }
}
