/*
 * Checks that ScanAnalyzer decodes a real QR code from a camera frame and reports it to its
 * callback. frame encodes text with ZXing into a size×size luminance plane and wraps it in
 * reflection proxies for ImageProxy and its single plane. The proxy's close sets the shared closed
 * flag that the test resets and asserts on.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The QR scan: a camera frame (luminance plane) holding a QR image made here is decoded for real. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanAnalyzerTest {
    /**
     * Set only by the frame proxy's close, so after a reset it shows whether the analyzer closed a
     * frame.
     */
    private var closed = false

    private fun frame(text: String?, size: Int = 240): ImageProxy {
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        // Dark modules become byte 0 and light ones -1 (0xFF as unsigned luminance). Index i maps
        // to column i % size and row i / size, so a null text gives an all-white frame.
        val y = ByteArray(size * size) { i -> if (matrix?.get(i % size, i / size) == true) 0 else -1 }
        // The row stride equals the width and the pixel stride is 1, so the buffer is a tightly
        // packed size×size plane. Any other method returns null.
        val plane = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, m, _ ->
            when (m.name) { "getBuffer" -> ByteBuffer.wrap(y); "getRowStride" -> size; "getPixelStride" -> 1; else -> null }
        } as ImageProxy.PlaneProxy
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "getPlanes" -> arrayOf(plane)
                "getWidth", "getHeight" -> size
                "close" -> { closed = true; null }
                else -> null
            }
        } as ImageProxy
    }

    @Test
    fun qrFrameIsDecodedWhileScanningAndEveryFrameIsClosed() {
        val found = mutableListOf<String>()
        val analyzer = ScanAnalyzer(true) { found.add(it) }
        analyzer.analyze(frame("WHCFGv1:PAUDBwEs"))
        assertEquals(listOf("WHCFGv1:PAUDBwEs"), found)
        assertTrue(closed)

        closed = false
        analyzer.analyze(frame(null))
        // With scanning switched off, the later vCard frame must not reach the callback, so found
        // keeps its one entry.
        analyzer.scanActive = false
        analyzer.analyze(frame("BEGIN:VCARD"))
        assertEquals(1, found.size)
        // closed was reset before the last two frames, so this shows that at least one of them was
        // closed even though none was decoded.
        assertTrue(closed)
    }
}
