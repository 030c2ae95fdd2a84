/*
 * Embeds a Rive animation in Compose by wrapping a RiveAnimationView in AndroidView. The factory
 * inflates the view from a layout, loads the raw Rive file with the given artboard and the
 * "Default" state machine with autoplay on, and binds a default view-model instance to the first
 * state machine. On every AndroidView update, that bound instance is handed to the caller's
 * updateCall so it can set properties. When the view is released, it is paused.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.ViewModelInstance
import uk.co.lorvinix.android.R

@Composable
fun RiveComposable(
    modifier: Modifier,
    @RawRes resId: Int,
    artboardName: String,
    updateCall: (ViewModelInstance) -> Unit
) {
    // The factory lambda is remembered with resId and artboardName as keys, so it is rebuilt only
    // when one of them changes.
    val factory = remember(resId, artboardName) { { context: Context -> inflateRiveView(resId, artboardName, context) } }

    AndroidView(
        factory = factory,
        modifier = modifier,
        onRelease = { view -> pauseRiveView(view) },
        update = { view -> passViewModelInstance(updateCall, view) }
    )
}

private fun inflateRiveView(
    @RawRes resId: Int,
    artboardName: String,
    context: Context
): RiveAnimationView = (LayoutInflater.from(context).inflate(R.layout.view_custom_rive_animation_view, null, false) as RiveAnimationView).also { riveAnimationView ->
    riveAnimationView.setRiveResource(
        resId = resId,
        artboardName = artboardName,
        stateMachineName = "Default",
        autoplay = true
    )
    // These lookups rely on setRiveResource having already loaded the file and set an active
    // artboard. The instance created here is the one passViewModelInstance later reads back from
    // the first state machine.
    val file = riveAnimationView.controller.file!!
    val artbord = riveAnimationView.controller.activeArtboard!!
    val vml = file.defaultViewModelForArtboard(artbord)
    riveAnimationView.controller.stateMachines.first().viewModelInstance = vml.createDefaultInstance()
}

private fun pauseRiveView(view: RiveAnimationView) {
    view.pause()
}

fun passViewModelInstance(updateCall: (ViewModelInstance) -> Unit, view: RiveAnimationView) {
    // If the first state machine has no bound instance, updateCall is skipped for that update.
    view.controller.stateMachines.first().viewModelInstance?.let { vml -> updateCall(vml) }
}
