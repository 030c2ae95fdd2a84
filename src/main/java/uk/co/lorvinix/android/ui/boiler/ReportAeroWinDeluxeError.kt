/*
 * Logs an AeroWinDeluxe operating-mode failure as a warning, then emits the same throwable
 * downstream as an Error payload.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.utils.logw

internal suspend inline fun FlowCollector<Payload<BoilerExtraActionPayload>>.reportAeroWinDeluxeError(
    e: Throwable
) {
    logw("AeroWinDeluxe operation mode error", e)
    emit(Payload.Error(e))
}
