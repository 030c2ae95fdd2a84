package uk.co.lorvinix.android.ui.circuit.hotwater

/**
 * Sealed, so a when over Program and SingleCharge needs no else.
 */
internal sealed class HotWaterProgramButton {

    object Program : HotWaterProgramButton()

    object SingleCharge : HotWaterProgramButton()
}
