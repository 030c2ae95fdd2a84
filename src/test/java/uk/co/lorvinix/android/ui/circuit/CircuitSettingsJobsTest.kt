package uk.co.lorvinix.android.ui.circuit

import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** From the start: comfort end time and resume, the operation selection and the wheel (AeroWin Evo circuit), the comfort and heating temperature editors. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class CircuitSettingsJobsTest {

    private fun openedPage(boilerType: String? = null): Pair<stubs.server.State.SystemRecord, HeatingCircuitFragment> {
        val (email, system) = ComponentStart.newSystem(boilerType)
        val page = ComponentStart.open<HeatingCircuitFragment>(ComponentStart.signIn(email), "Heating circuit")
        AppStart.await { page.view?.findViewById<ProgramButton>(R.id.program_button)?.takeIf { it.isShown && it.isActivated } }
        return system to page
    }

    /** An AeroWin Evo circuit asks when comfort ends: comfort runs until then; the program button resumes the program. */
    @Test
    fun aeroWinEvoComfortEndTimeAndResume() {
        val (system, page) = openedPage("aerowin-evo")
        val root = page.requireView()
        val comfort = root.findViewById<ProgramButton>(R.id.comfort_button)
        comfort.performClick()
        ComponentStart.pickTime(20, 2)
        AppStart.eventually("20:30") { value(system, "1/2/51/105") }
        AppStart.eventually("1") { value(system, "1/2/51/106") }
        AppStart.settle(3000) // the page reads the circuit back after the write
        AppStart.eventually(true) { comfort.isActivated }
        root.findViewById<View>(R.id.program_button).performClick()
        AppStart.eventually("0") { value(system, "1/2/51/106") }
        AppStart.settle(3000)
        AppStart.eventually(true) { root.findViewById<View>(R.id.program_button).isActivated && !comfort.isActivated }
    }

    /** On AeroWin Evo: the operation selection sheet names each row; the one picked reaches the controller and the page. */
    @Test
    fun aeroWinOperationSelection() {
        val (system, page) = openedPage("aerowin-evo")
        page.requireView().findViewById<View>(R.id.program_button).performClick()
        AppStart.eventually(listOf("Select program", "Standby", "Automatic", "Program", "Setback")) { ComponentStart.sheet() }
        ComponentStart.pick("Setback")
        AppStart.eventually("3") { value(system, "1/2/51/112") }
        AppStart.eventually(true) { shows(page.requireView(), "Setback") }
    }

    @Test
    fun comfortTemperatureAndDurationEditor() {
        val (system, page) = openedPage()
        page.requireView().findViewById<View>(R.id.comfort_button).performClick()
        AppStart.eventually("180") { value(system, "1/2/2/10") }
        // while comfort runs, the editor's setting reaches the circuit at once
        val set = ComponentStart.editTemperature(page, page.requireView().findViewById(R.id.comfort_button), 1 to 2)
        AppStart.eventually(set.toDouble()) { value(system, "1/2/3/4").toDouble() }
        AppStart.eventually("90") { value(system, "1/2/2/10") }
        val card = ComponentStart.page<HeatingCircuitFragment>(page.requireActivity() as MainActivity).requireView().findViewById<TextView>(R.id.holidayText)
        AppStart.eventually(true) { card.isShown && card.text.toString() in listOf("01:30", "01:29") }
    }

    @Test
    fun heatingTemperatureEditor() {
        val (system, page) = openedPage()
        AppStart.server.state().changeAtController(system.id(), "1/2/3/51", "18.0")
        page.requireView().findViewById<View>(R.id.program_button).performClick()
        ComponentStart.pick("Operation heating")
        AppStart.eventually(true) { shows(page.requireView(), "Operation heating") }
        val set = ComponentStart.editTemperature(page, page.requireView().findViewById(R.id.program_button))
        AppStart.eventually(set.toDouble()) { value(system, "1/2/3/51").toDouble() }
        val shown = ComponentStart.page<HeatingCircuitFragment>(page.requireActivity() as MainActivity)
        AppStart.eventually(set) { shown.requireView().findViewById<TemperatureWheel>(R.id.temperatureWheel).selectedValue }
    }

    /** On an AeroWin Evo circuit the wheel's setting goes to the controller as its comfort correction. */
    @Test
    fun aeroWinEvoWheelSetsTheComfortCorrection() {
        val (system, page) = openedPage("aerowin-evo")
        val wheel = page.requireView().findViewById<TemperatureWheel>(R.id.temperatureWheel)
        AppStart.await { wheel.takeIf { it.isActivated && it.isEnabled && it.width > 0 } }
        ComponentStart.dragWheel(wheel)
        // the wheel's top: the middle of 10..30
        AppStart.eventually("20.0") { value(system, "1/2/3/58") }
    }
}
