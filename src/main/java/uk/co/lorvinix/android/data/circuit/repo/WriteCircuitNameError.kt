/*
 * Sends a throwable from a circuit name write to loge.
 */
package uk.co.lorvinix.android.data.circuit.repo

import uk.co.lorvinix.android.utils.loge

internal fun Throwable.logWriteCircuitNameError() {
    loge(this)
}
