/*
 * Stand-in for the Rive Android runtime (app.rive.runtime.kotlin), because rive-android is not
 * served by Maven Central (its POM cannot be read). Only the members the app calls: the view keeps
 * the file, artboard, state machine and view-model values it is given and draws no animation.
 */
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.Artboard
import app.rive.runtime.kotlin.core.File
import app.rive.runtime.kotlin.core.StateMachineInstance

class RiveFileController {
    var file: File? = null
        private set
    var activeArtboard: Artboard? = null
        private set
    var isActive: Boolean = false

    private val playingStateMachines = mutableListOf<StateMachineInstance>()

    val stateMachines: List<StateMachineInstance>
        get() = playingStateMachines.toList()

    fun setRiveFile(file: File, artboardName: String, stateMachineName: String?) {
        this.file = file
        val artboard = file.artboard(artboardName)
        activeArtboard = artboard
        playingStateMachines.clear()
        playingStateMachines.add(artboard.stateMachine(stateMachineName ?: "State Machine 1"))
    }
}
