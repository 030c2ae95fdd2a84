package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import K6.a_2

/**
 * Forwards the value of the first detected barcode while scanning is active.
 */
internal class ScanResultHandler(private val analyzer: ScanAnalyzer) :
    (List<a_2>) -> Unit {

    override operator fun invoke(barcodes: List<a_2>) {
        // While scanning is inactive, results are dropped rather than queued.
        if (!analyzer.scanActive) return
        if (barcodes.isNotEmpty()) {
            // Only the first barcode is forwarded; a null at any step drops the whole result.
            barcodes.firstOrNull()?.a?.g()?.let {
                analyzer.onBarcodeDetected.invoke(it)
            }
        }
    }
}
