package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import androidx.camera.core.ImageProxy
import kotlin.math.min

/**
 * Builds an NV21 array: width*height luma bytes, then interleaved V,U bytes at half resolution in
 * both directions.
 */
internal fun yuv_420_888toNv21(image: ImageProxy): ByteArray {
    val yPlane = image.planes[0]
    val uPlane = image.planes[1]
    val vPlane = image.planes[2]

    val yBuffer = yPlane.buffer
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer

    // Rewind so a buffer that has already been read is copied from its start.
    yBuffer.rewind()
    uBuffer.rewind()
    vBuffer.rewind()

    val ySize = yBuffer.remaining()

    var position = 0
    // The chroma part is width*height/2 bytes. For example, 640x480 gives 320x240 pairs of two
    // bytes, which is 153600 bytes.
    val nv21 = ByteArray(ySize + image.width * image.height / 2)

    // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
    for (row in 0 until image.height) {
        yBuffer[nv21, position, image.width]
        position += image.width
        // After copying one row, jump to the start of the next row. Clamping to ySize covers a
        // last row shorter than rowStride.
        yBuffer.position(
            min(ySize, yBuffer.position() - image.width + yPlane.rowStride)
        )
    }

    val chromaHeight = image.height / 2
    val chromaWidth = image.width / 2
    val vRowStride = vPlane.rowStride
    val uRowStride = uPlane.rowStride
    val vPixelStride = vPlane.pixelStride
    val uPixelStride = uPlane.pixelStride

    // Interleave the u and v frames, filling up the rest of the buffer. Use two line buffers to
    // perform faster bulk gets from the byte buffers.
    val vLineBuffer = ByteArray(vRowStride)
    val uLineBuffer = ByteArray(uRowStride)
    for (row in 0 until chromaHeight) {
        // The last chroma row can be shorter than rowStride, so only the remaining bytes are read.
        vBuffer[vLineBuffer, 0, min(vRowStride, vBuffer.remaining())]
        uBuffer[uLineBuffer, 0, min(uRowStride, uBuffer.remaining())]
        var vLineBufferPosition = 0
        var uLineBufferPosition = 0
        for (col in 0 until chromaWidth) {
            // NV21 stores V before U in each pair.
            nv21[position++] = vLineBuffer[vLineBufferPosition]
            nv21[position++] = uLineBuffer[uLineBufferPosition]
            vLineBufferPosition += vPixelStride
            uLineBufferPosition += uPixelStride
        }
    }
    return nv21
}
