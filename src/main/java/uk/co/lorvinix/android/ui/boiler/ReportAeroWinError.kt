/*
 * Logs an AeroWin operating-mode failure as a warning, then emits the same throwable downstream as
 * an Error payload.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.utils.logw

internal suspend inline fun FlowCollector<Payload<BoilerExtraActionPayload>>.reportAeroWinError(
    e: Throwable,
) {
    logw("AeroWin operation mode error", e)
    emit(Payload.Error(e))
}
