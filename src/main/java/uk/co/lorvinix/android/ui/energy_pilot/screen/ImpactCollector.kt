/*
 * Drives the wheel and the eco, comfort and hot-water icons from a triple of impact, interactive
 * flag and hot-water flag.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import kotlinx.coroutines.flow.FlowCollector
import app.ui.util.ViewUtils

private class ImpactCollector(private val fragment: EnergyPilotDetailFragment) :
    FlowCollector<Triple<Int?, Boolean, Boolean?>> {

    override suspend fun emit(value: Triple<Int?, Boolean, Boolean?>) {
        val (impact, interactive, hotWaterEnabled) = value
        // Drops the emission when the fragment has no view binding.
        val binding = fragment.viewBinding ?: return
        val ivHotWater = binding.ivHotWater
        val ivComfort = binding.ivComfort
        val ivEco = binding.ivEco
        val wheel = binding.wheel
        wheel.isActivated = interactive
        wheel.setInteractive(interactive)
        if (interactive && impact != null) {
            // Assigns only on change, so an unchanged impact leaves the wheel alone.
            if (wheel.selectedValue != impact.toFloat()) {
                wheel.selectedValue = impact.toFloat()
            }
            // Impact 3 selects eco only, 6 comfort only, 0 neither; a null hot-water flag counts
            // as off.
            ViewUtils.setVisible(ivEco, impact in 1..4)
            ViewUtils.setVisible(ivComfort, impact >= 5)
            ViewUtils.setVisible(ivHotWater, hotWaterEnabled == true)
        } else {
            wheel.selectedValue = 0f
            ViewUtils.hide(ivEco)
            ViewUtils.hide(ivComfort)
            ViewUtils.hide(ivHotWater)
        }
    }
}
