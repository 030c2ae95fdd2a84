/*
 * Logs a throwable, then rethrows the same one so callers still see the failure.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.utils.loge

suspend fun <T> FlowCollector<T>.onWriteCustomProgramError(e: Throwable) {
    loge(e)
    throw e
}
