/*
 * Outcomes the scan screen reacts to: a failure with its cause, a rejected code, or an accepted
 * barcode.
 */
package uk.co.lorvinix.android.ui.add_system.system_scan

sealed interface SystemScanScreenEvent {

    data class Error(
        val error: Throwable
    ) : SystemScanScreenEvent

    object WrongCode : SystemScanScreenEvent

    data class ScanSuccess(
        val barcode: String

    ) : SystemScanScreenEvent
}
