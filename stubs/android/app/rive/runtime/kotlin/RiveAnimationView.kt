/*
 * Stand-in for the Rive Android runtime (app.rive.runtime.kotlin), because rive-android is not
 * served by Maven Central (its POM cannot be read). Only the members the app calls: the view keeps
 * the file, artboard, state machine and view-model values it is given and draws no animation.
 */
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.File

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val controller = RiveFileController()

    val isPlaying: Boolean
        get() = controller.isActive

    /** Reads the raw .riv resource and selects the artboard and state machine by name. */
    fun setRiveResource(
        @RawRes resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
    ) {
        val bytes = resources.openRawResource(resId).use { it.readBytes() }
        val file = File(bytes)
        controller.setRiveFile(file, artboardName ?: "Artboard", stateMachineName)
        controller.isActive = autoplay
        invalidate()
    }

    /** Playing or not. */
    var autoplay: Boolean
        get() = controller.isActive
        set(value) {
            controller.isActive = value
        }

    /** Sets a boolean input of the named state machine of the loaded artboard. */
    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) {
        val stateMachine = controller.stateMachines.firstOrNull { it.name == stateMachineName }
            ?: throw IllegalArgumentException("No state machine $stateMachineName")
        stateMachine.booleanInputs[inputName] = value
    }

    /** Sets the text of the named text run of the loaded artboard. */
    fun setTextRunValue(textRunName: String, textValue: String) {
        val artboard = controller.activeArtboard ?: throw IllegalStateException("No artboard loaded")
        artboard.textRuns[textRunName] = textValue
        invalidate()
    }

    fun play() {
        controller.isActive = true
    }

    fun pause() {
        controller.isActive = false
    }
}
