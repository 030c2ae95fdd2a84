package uk.co.lorvinix.android.ui.circuit.hotwater

import android.view.View
import android.widget.TextView
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** From the start: the stand-in's hot water (node 1, function 3): operation selection, single charge, reload and its program; the heating circuit's own hot water: its target temperature by the wheel. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class HotWaterJobsTest {

    @Test
    fun operationSelection() {
        val (email, system) = ComponentStart.newSystem()
        val page = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water")
        val root = page.requireView()
        val button = root.findViewById<View>(R.id.programButton)
        AppStart.await { button.takeIf { shows(it, "Automatic") } }
        button.performClick()
        // the sheet: its title and a name on every row, the controller's allowed values in order
        AppStart.eventually(listOf("Operation", "Off", "Standby", "Automatic")) { ComponentStart.sheet() }
        ComponentStart.pick("Standby")
        AppStart.eventually("1") { value(system, "1/3/58/38") }
        // the open page follows: the button names the new selection, and standby has no program to edit
        AppStart.eventually(true) { shows(button, "Standby") && !button.findViewById<View>(R.id.ivEdit).isShown }
    }

    @Test
    fun circuitHotWaterTargetTemperature() {
        val (email, system) = ComponentStart.newSystem()
        // the heating circuit with a hot-water schedule, its water at 48° for a set point of 50°
        for ((key, v) in listOf("5/76" to "1", "0/4" to "48", "1/4" to "50")) AppStart.server.state().changeAtController(system.id(), "1/2/$key", v)
        val page = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water general")
        val wheel = page.requireView().findViewById<TemperatureWheel>(R.id.temperatureWheel)
        val centre = wheel.findViewById<TextView>(R.id.tvCenterValue)
        AppStart.await { wheel.takeIf { it.isActivated && it.isEnabled && it.width > 0 && centre.text.toString() == "50.0°" } }
        assertTrue(shows(wheel, "Current temperature: 48.0°"))
        ComponentStart.dragWheel(wheel)
        // the wheel's top: the middle of 10..75
        AppStart.eventually("42.5") { value(system, "1/2/5/51") }
        AppStart.settle(11_000) // the page reads the set point back 10 s after the write
        AppStart.eventually("42.5°") { centre.text.toString() }
    }

    /** The heating circuit's cooling pump on at the controller (bit 14 of its pumps word): its hot water page shows the cooling pump icon. */
    @Test
    fun circuitCoolingPumpIcon() {
        val (email, system) = ComponentStart.newSystem()
        for ((key, v) in listOf("5/76" to "1", "0/4" to "48", "2/2" to "16384")) AppStart.server.state().changeAtController(system.id(), "1/2/$key", v)
        val root = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water general").requireView()
        AppStart.await { root.findViewById<View>(R.id.temperatureWheel).takeIf { shows(it, "Current temperature: 48.0°") } }
        AppStart.eventually(true) { root.findViewById<View>(R.id.coolingPumpIcon).isShown }
    }

    @Test
    fun singleCharge() {
        val (email, system) = ComponentStart.newSystem()
        val root = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water").requireView()
        val program = root.findViewById<View>(R.id.programButton)
        val single = root.findViewById<View>(R.id.singleChargeButton)
        AppStart.await { program.takeIf { shows(it, "Automatic") && it.isActivated } }
        AppStart.tap(single)
        AppStart.eventually("1") { value(system, "1/3/2/16") }
        AppStart.eventually(true) { single.isActivated && !program.isActivated }
    }

    /**
     * Once loaded (its progress bar gone, as a read still under way would overwrite the program that the program page
     * reloads), the program button's edit icon opens the hot water's week program; back on it and pulled down, the page
     * shows the water temperature changed at the boiler.
     */
    @Test
    fun reloadAndEditProgram() {
        val (email, system) = ComponentStart.newSystem()
        val activity = ComponentStart.signIn(email)
        val root = ComponentStart.open<HotWaterCircuitFragment>(activity, "Hot water").requireView()
        val wheel = root.findViewById<TemperatureWheel>(R.id.temperatureWheel)
        AppStart.await { wheel.takeIf { shows(it, "Current temperature: 52.0°") && !root.findViewById<View>(R.id.progressIndicator).isShown } }
        val edit = root.findViewById<View>(R.id.programButton).findViewById<View>(R.id.ivEdit)
        AppStart.await { edit.takeIf { it.isShown } }.performClick()
        AppStart.eventually(R.id.program_detail_fragment) { AppStart.destination(activity) }
        // the hot water's program (05:00 to 22:00 every day), not the heating circuit's
        AppStart.await { AppStart.viewsWithText("05:00").firstOrNull() }
        AppStart.await { AppStart.viewsWithText("22:00").firstOrNull() }

        activity.onBackPressedDispatcher.onBackPressed()
        val page = ComponentStart.page<HotWaterCircuitFragment>(activity).requireView()
        val shown = AppStart.await { page.findViewById<TemperatureWheel>(R.id.temperatureWheel).takeIf { shows(it, "Current temperature: 52.0°") } }
        AppStart.server.state().changeAtController(system.id(), "1/3/0/4", "47.5")
        AppStart.swipeDown(page.findViewById(R.id.swipeRefreshLayout), 600f)
        AppStart.eventually(true) { shows(shown, "Current temperature: 47.5°") }
    }
}
