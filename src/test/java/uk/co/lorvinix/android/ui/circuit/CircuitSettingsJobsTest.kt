package uk.co.lorvinix.android.ui.circuit

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.system.BoilerTypeSession
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** §4: comfort end time and resume (AeroWin Evo circuit); from the start, the comfort and heating temperature editors. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class CircuitSettingsJobsTest {

    private fun openedPage(): Pair<stubs.server.State.SystemRecord, HeatingCircuitFragment> {
        val (email, system) = ComponentStart.newSystem()
        val page = ComponentStart.open<HeatingCircuitFragment>(ComponentStart.signIn(email), "Heating circuit")
        AppStart.await { page.view?.findViewById<ProgramButton>(R.id.program_button)?.takeIf { it.isShown && it.isActivated } }
        return system to page
    }

    /** Through the view model: from the start the AeroWin Evo page does not show comfort as on after the time is set. */
    @Test
    fun aeroWinEvoComfortEndTimeAndResume() {
        val vm = ControllerSession.koin.get<HeatingCircuitViewModel>()
        vm.loadData(BoilerTypeSession.componentPages("aerowin-evo").first { it.component.isCircuit() && !it.isHotWater }.component.toBaseComponent())
        ControllerSession.await { vm.circuitData?.takeIf { vm.systemModel != null } }
        // an AeroWin Evo circuit asks when comfort ends
        assertTrue(vm.selectMode(CircuitProgramButton.Comfort).awaitValue { true } is ModeButtonAction.PickTime)
        assertTrue(vm.selectComfortTime(org.threeten.bp.LocalTime.of(20, 30)).awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals("20:30", BoilerTypeSession.value("aerowin-evo", "1/2/51/105"))
        assertEquals("1", BoilerTypeSession.value("aerowin-evo", "1/2/51/106"))
        assertTrue(vm.resumeProgram().awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals("0", BoilerTypeSession.value("aerowin-evo", "1/2/51/106"))
        assertEquals(false, vm.circuitData!!.circuit.comfortActive)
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
}
