/*
 * Logs a failed oid read as a warning with its cause, then emits false downstream.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.logw

suspend fun FlowCollector<Boolean>.emitOidError(oid: Oids, it: Throwable) {
    logw("Error reading oid: $oid", it)
    this.emit(false)
}
