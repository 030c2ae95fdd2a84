/*
 * Logs a failed oid read as a warning with its throwable, then emits false downstream.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.logw

internal suspend fun FlowCollector<Any?>.emitOidReadError(
    oid: Oids,
    error: Throwable
) {
    logw("Error reading oid: $oid", error)
    emit(false)
}
