/*
 * Logs the throwable as a warning and then emits it wrapped in Payload.Error, so the log runs even
 * if the emit then throws.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.utils.logw

internal class OnActionButtonErrorLambda {
    suspend operator fun invoke(flow: FlowCollector<Payload<Any>>, e: Throwable) {
        logw("LogWIN ignition error", e)
        flow.emit(Payload.Error(e))
    }
}
