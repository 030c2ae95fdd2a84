/*
 * Shows the back camera's preview in a PreviewView, feeds frames to the given analyzer and lets
 * `enabled` switch the torch. The AndroidView factory builds the PreviewView. Once the
 * ProcessCameraProvider future resolves on the main thread, bindCameraUseCases binds Preview and
 * ImageAnalysis to the lifecycle owner and stores the Camera in cameraState. The update block
 * reads that state to apply the torch, and leaving composition clears the state and unbinds every
 * use case.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    analyzer: ImageAnalysis.Analyzer,
    enabled: Boolean
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val context: Context = LocalContext.current

    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = remember {
        ProcessCameraProvider.getInstance(context)
    }

    // Held as Compose state so that the update block, which reads it, runs again once binding sets
    // the camera. A torch request made before binding is then applied when the camera arrives.
    val cameraState = remember { mutableStateOf<Camera?>(null) }

    // Releases the bound use cases when this composable leaves composition.
    DisposableEffect(cameraProviderFuture) {
        onDispose {
            cameraState.value = null
            // addListener runs the unbind at once if the provider is already available, and
            // otherwise after the future resolves.
            cameraProviderFuture.addListener(
                { cameraProviderFuture.get().unbindAll() },
                ContextCompat.getMainExecutor(context)
            )
        }
    }

    val factory: (Context) -> PreviewView = remember(
        cameraProviderFuture,
        analyzer,
        lifecycleOwner,
    ) {
        { ctx ->
            createPreviewView(
                cameraProviderFuture,
                cameraState,
                lifecycleOwner,
                analyzer,
                ctx
            )
        }
    }

    val update: (PreviewView) -> Unit = remember(
        enabled
    ) {
        { previewView ->
            setTorchEnabled(
                cameraState, enabled, previewView
            )
        }
    }

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = factory, update = update
    )
}

private fun createPreviewView(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    cameraState: MutableState<Camera?>,
    lifecycleOwner: LifecycleOwner,
    analyzer: ImageAnalysis.Analyzer,
    ctx: Context
): PreviewView {
    return PreviewView(ctx).apply {
        val executor = ContextCompat.getMainExecutor(ctx)
        cameraProviderFuture.addListener(
            { bindCameraUseCases(
                cameraProviderFuture, this,
                cameraState, lifecycleOwner,
                executor, analyzer
            ) },
            executor
        )
    }
}

private fun bindCameraUseCases(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    previewView: PreviewView,
    cameraState: MutableState<Camera?>,
    lifecycleOwner: LifecycleOwner,
    executor: Executor,
    analyzer: ImageAnalysis.Analyzer
) {
    // get() does not block here, because this runs from the future's completion listener.
    val cameraProvider = cameraProviderFuture.get()

    val preview = Preview.Builder().build().also {
        it.setSurfaceProvider(previewView.surfaceProvider)
    }

    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy. The analyzer
    // runs on the main executor, and the target resolution follows the view's size at bind time.
    val imageAnalysis = ImageAnalysis.Builder()
        .setTargetResolution(Size(previewView.width, previewView.height))
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
        .also { it.setAnalyzer(executor, analyzer) }

    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Clears use cases bound by earlier runs, so only this preview and analysis pair stays bound
    // to the owner.
    cameraProvider.unbindAll()
    val camera: Camera = cameraProvider.bindToLifecycle(
        lifecycleOwner,
        cameraSelector,
        imageAnalysis,
        preview
    )

    cameraState.value = camera
}

@Suppress("UNUSED_PARAMETER")
private fun setTorchEnabled(
    cameraState: MutableState<Camera?>,
    enabled: Boolean,
    previewView: PreviewView
) {
    // Does nothing until a camera is bound. The future returned by enableTorch is not awaited.
    cameraState.value?.cameraControl?.enableTorch(enabled)
}
