package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import com.google.zxing.Result

/**
 * Forwards the value of the first detected barcode while scanning is active.
 */
internal class ScanResultHandler(private val analyzer: ScanAnalyzer) :
    (List<Result>) -> Unit {

    override operator fun invoke(barcodes: List<Result>) {
        // While scanning is inactive, results are dropped rather than queued.
        if (!analyzer.scanActive) return
        if (barcodes.isNotEmpty()) {
            // Only the first barcode is forwarded; a null at any step drops the whole result.
            barcodes.firstOrNull()?.text?.let {
                analyzer.onBarcodeDetected.invoke(it)
            }
        }
    }
}
