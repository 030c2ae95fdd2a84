/*
 * Logs a warning without a throwable when loading a circuit fails.
 */
package uk.co.lorvinix.android.ui.program.setting

import uk.co.lorvinix.android.utils.logw

fun logLoadCircuitError() {
    logw("Error getting circuit", null)
}
