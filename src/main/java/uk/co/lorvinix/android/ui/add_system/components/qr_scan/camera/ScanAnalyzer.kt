package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Decodes QR codes from the camera frames. The luminance (Y) plane of each frame is read; every
 * decoded code goes to [ScanResultHandler], which forwards its text to [onBarcodeDetected] while
 * [scanActive] is set.
 */
class ScanAnalyzer(
    var scanActive: Boolean,
    val onBarcodeDetected: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val reader = QRCodeReader()
    private val resultHandler = ScanResultHandler(this)

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height,
                0, 0, image.width, image.height, false
            )
            val result: Result? = try {
                reader.decode(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                // no code in this frame
                null
            } finally {
                reader.reset()
            }
            resultHandler(listOfNotNull(result))
        } finally {
            image.close()
        }
    }
}
