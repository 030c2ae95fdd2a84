/*
 * Turns a CameraX ImageProxy frame into an upright Bitmap. The frame's YUV planes are repacked
 * into NV21 bytes, compressed to JPEG at quality 80 through YuvImage, decoded, then rotated by the
 * frame's rotation degrees. The public getBitmap(ImageProxy) gathers size and rotation into
 * FrameMetadata and passes the NV21 bytes to the private overload, which calls rotateBitmap last.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

object BitmapUtils {

    private fun getBitmap(data: ByteArray, metadata: FrameMetadata): Bitmap {
        val image = YuvImage(
            data,
            ImageFormat.NV21,
            metadata.width,
            metadata.height,
            null
        )

        // The JPEG round trip is how the NV21 bytes become a Bitmap; the stream is closed only
        // after decoding has read its bytes.
        return ByteArrayOutputStream().run {
            image.compressToJpeg(Rect(0, 0, metadata.width, metadata.height), 80, this)
            val imageBytes = toByteArray()
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, size())

            close()
            rotateBitmap(bitmap!!, metadata.rotation)
        }
    }

    private fun rotateBitmap(
        bitmap: Bitmap,
        rotationDegrees: Int
    ): Bitmap {
        val matrix = Matrix()

        matrix.postRotate(rotationDegrees.toFloat())
        matrix.postScale(1f, 1f)
        val rotateBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // createBitmap may return the source itself when the matrix changes nothing, as with
        // rotation 0, and recycling it then would hand the caller a dead bitmap.
        if (rotateBitmap != bitmap) {
            bitmap.recycle()
        }

        return rotateBitmap
    }

    fun getBitmap(image: ImageProxy): Bitmap {
        val metadata = FrameMetadata(
            width = image.width,
            height = image.height,
            rotation = image.imageInfo.rotationDegrees
        )

        val nv21 = yuv_420_888toNv21(image)
        return getBitmap(nv21, metadata)
    }
}
