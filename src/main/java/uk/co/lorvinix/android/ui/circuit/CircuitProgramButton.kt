package uk.co.lorvinix.android.ui.circuit

import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType

/**
 * The three mode buttons of the heating circuit screen. Program carries the heating program it
 * switches to.
 */
sealed class CircuitProgramButton {
    object Eco : CircuitProgramButton()

    object Comfort : CircuitProgramButton()

    data class Program(val program: HeatingProgramType?) : CircuitProgramButton()
}
