package uk.co.lorvinix.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * Test side: the phone's back camera, a device stand-in that AppStart.host() installs (Robolectric has camera
 * shadows but no camera that sends frames). The camera is registered with Robolectric's CameraManager; while a
 * capture session repeats a request, a frame goes to each of the request's surfaces every 100 ms of the looper's
 * clock. Its pixels are the [scene], what the camera points at, fitted into the frame on white: an ImageReader's
 * image (CameraX's ImageAnalysis) gets them as its YUV planes. The shadows below (in robolectric.properties) are the
 * device's parts: the capture session, the images of an ImageReader, and the display's SurfaceView, which gets its
 * surface at the size it asks for (CameraX's PreviewView provides that surface to the preview).
 */
object PhoneCamera {
    /** What the camera sees (null: a white wall). */
    var scene: Bitmap? = null

    /** A back camera of a phone, with YUV, preview and JPEG outputs that fit the 320 x 470 display. */
    fun install(context: Context) {
        scene = null
        val sizes = listOf(Size(320, 240), Size(176, 144))
        // the map takes the formats of the camera's HAL: JPEG is its BLOB (0x21)
        val outputs = StreamConfigurationMapBuilder.newBuilder().apply {
            for (size in sizes) for (format in listOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, 0x21)) addOutputSize(format, size)
        }.build()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs)
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** The luminance of [scene] fitted into a [width] x [height] frame, on white. */
    private fun luminance(width: Int, height: Int): ByteArray {
        val y = ByteArray(width * height) { -1 }
        val scene = scene ?: return y
        val pixels = IntArray(scene.width * scene.height).also { scene.getPixels(it, 0, scene.width, 0, 0, scene.width, scene.height) }
        val scale = minOf(width.toFloat() / scene.width, height.toFloat() / scene.height)
        val left = (width - scene.width * scale) / 2
        val top = (height - scene.height * scale) / 2
        for (row in 0 until height) for (column in 0 until width) {
            val x = ((column - left) / scale).toInt()
            val z = ((row - top) / scale).toInt()
            if (column < left || row < top || x >= scene.width || z >= scene.height) continue
            val c = pixels[z * scene.width + x]
            y[row * width + column] = ((299 * (c shr 16 and 255) + 587 * (c shr 8 and 255) + 114 * (c and 255)) / 1000).toByte()
        }
        return y
    }

    private class Plane(private val bytes: ByteArray, private val stride: Int) : Image.Plane() {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    /** The planes of a YUV_420_888 frame of the scene. */
    fun planes(width: Int, height: Int): Array<Image.Plane> {
        val chroma = ByteArray(width / 2 * (height / 2)) { -128 }
        return arrayOf(Plane(luminance(width, height), width), Plane(chroma, width / 2), Plane(chroma.copyOf(), width / 2))
    }
}

/** The camera's capture session: while a request repeats, each of its surfaces gets a frame every 100 ms. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class PhoneCameraSession : ShadowCameraCaptureSessionImpl() {
    private var repeating: CaptureRequest? = null

    private fun repeat(request: CaptureRequest): Int {
        repeating = request
        val main = Handler(Looper.getMainLooper())
        main.post(object : Runnable {
            override fun run() {
                if (repeating !== request) return
                for (surface in request.targets) surface.unlockCanvasAndPost(surface.lockCanvas(null))
                main.postDelayed(this, 100)
            }
        })
        return 1
    }

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?) = repeat(request)

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback) = repeat(request)

    @Implementation
    protected fun stopRepeating() {
        repeating = null
    }

    @Implementation
    protected fun abortCaptures() {
        repeating = null
    }

    @Implementation
    override fun close() {
        repeating = null
        super.close()
    }
}

/** An ImageReader's image (a camera frame): its planes hold the scene at the image's size. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class PhoneCameraImage : ShadowImageReader.ShadowSurfaceImage() {
    @Implementation
    protected fun getPlanes(): Array<Image.Plane> = PhoneCamera.planes(getWidth(), getHeight())
}

/** The display's SurfaceView: asked for a size, it gets a surface of that size (created, then changed). */
@Implements(SurfaceView::class)
class PhoneSurfaceView : ShadowSurfaceView() {
    private val surfaceHolder = object : FakeSurfaceHolder() {
        private var surface: Surface? = null

        override fun getSurface() = surface

        override fun setFixedSize(width: Int, height: Int) {
            Handler(Looper.getMainLooper()).post {
                surface = surface ?: Surface(SurfaceTexture(0))
                for (callback in callbacks.toList()) {
                    callback.surfaceCreated(this)
                    callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                }
            }
        }
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = surfaceHolder
}
