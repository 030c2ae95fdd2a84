package uk.co.lorvinix.android.ui.program.setting

import i.e.c.v.h_2

/**
 * Logs a fixed message with no exception attached.
 */
fun logLoadCircuitError() {
    h_2.logw("Error getting circuit", null)
}
