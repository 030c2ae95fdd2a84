/*
 * Stand-in for the Rive Android runtime (app.rive.runtime.kotlin), because rive-android is not
 * served by Maven Central (its POM cannot be read). Only the members the app calls: the view keeps
 * the file, artboard, state machine and view-model values it is given and draws no animation.
 */
package app.rive.runtime.kotlin.core

/** A loaded .riv file: its bytes and the artboards asked for by name. */
class File(val bytes: ByteArray) {
    private val artboards = mutableMapOf<String, Artboard>()

    fun artboard(name: String): Artboard = artboards.getOrPut(name) { Artboard(name) }

    fun defaultViewModelForArtboard(artboard: Artboard): ViewModel = artboard.viewModel
}

class Artboard(val name: String) {
    internal val viewModel = ViewModel(name)

    fun stateMachine(name: String): StateMachineInstance = StateMachineInstance(name)

    /** Text runs by name: the last value set for each. */
    val textRuns = mutableMapOf<String, String>()
}

class StateMachineInstance(val name: String) {
    var viewModelInstance: ViewModelInstance? = null

    /** Boolean inputs by name: the last value set for each. */
    val booleanInputs = mutableMapOf<String, Boolean>()
}

class ViewModel(val name: String) {
    fun createDefaultInstance(): ViewModelInstance = ViewModelInstance(name)
}

/** Named properties; each is created on first use and keeps the value set. */
class ViewModelInstance(val name: String) {
    private val numbers = mutableMapOf<String, ViewModelNumberProperty>()
    private val strings = mutableMapOf<String, ViewModelStringProperty>()
    private val colors = mutableMapOf<String, ViewModelColorProperty>()

    fun getNumberProperty(path: String): ViewModelNumberProperty =
        numbers.getOrPut(path) { ViewModelNumberProperty(path) }

    fun getStringProperty(path: String): ViewModelStringProperty =
        strings.getOrPut(path) { ViewModelStringProperty(path) }

    fun getColorProperty(path: String): ViewModelColorProperty =
        colors.getOrPut(path) { ViewModelColorProperty(path) }
}

/** A colour property: an ARGB value. */
class ViewModelColorProperty(val name: String) {
    var value: Int = 0
}
