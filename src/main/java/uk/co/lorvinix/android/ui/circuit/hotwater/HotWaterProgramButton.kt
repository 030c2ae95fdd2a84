/*
 * Closed set of two singleton button kinds, allowing exhaustive when checks.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

sealed class HotWaterProgramButton {

    object Program : HotWaterProgramButton()

    object SingleCharge : HotWaterProgramButton()
}
