package uk.co.lorvinix.android.ui.circuit

import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** §4: the heating circuit page (the stand-in's node 1, function 2) after each change from the start. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class HeatingCircuitJobsTest {

    /** With [hotWater], the circuit also runs the hot-water schedule (5/76): its holiday or standby warns first. */
    private fun openedPage(hotWater: Boolean = false): Pair<stubs.server.State.SystemRecord, HeatingCircuitFragment> {
        val (email, system) = ComponentStart.newSystem()
        if (hotWater) AppStart.server.state().changeAtController(system.id(), "1/2/5/76", "1")
        val page = ComponentStart.open<HeatingCircuitFragment>(ComponentStart.signIn(email), "Heating circuit")
        AppStart.await { page.requireView().takeIf { shows(it, "Operation program 1") } }
        return system to page
    }

    @Test
    fun setTargetTemperature() {
        val (system, page) = openedPage()
        val wheel = page.requireView().findViewById<TemperatureWheel>(R.id.temperatureWheel)
        AppStart.await { wheel.takeIf { it.isActivated && it.isEnabled && it.width > 0 } }
        ComponentStart.dragWheel(wheel)
        // the wheel's top: the middle of 10..30, for three hours
        AppStart.eventually("20.0") { value(system, "1/2/3/4") }
        AppStart.eventually("180") { value(system, "1/2/2/10") }
        AppStart.settle(11_000) // the page reads the circuit back after the write
        AppStart.eventually(20f) { wheel.selectedValue }
    }

    @Test
    fun setOperationProgram() {
        val (system, page) = openedPage(hotWater = true)
        val button = page.requireView().findViewById<ProgramButton>(R.id.program_button)
        button.performClick()
        ComponentStart.pick("Operation program 2")
        AppStart.eventually("2") { value(system, "1/2/3/50") }
        AppStart.eventually(true) { shows(page.requireView(), "Operation program 2") }
        // standby: the hot-water warning names the circuit, and its OK leaves the circuit in standby
        AppStart.await { button.takeIf { !it.loading } }.performClick()
        ComponentStart.pick("Operation standby")
        hotWaterWarning()
        AppStart.eventually("0") { value(system, "1/2/3/50") }
    }

    private fun hotWaterWarning() {
        AppStart.await { AppStart.viewsWithText("Service name: Heating circuit").firstOrNull() }
        AppStart.clickText("OK")
    }

    @Test
    fun comfortDuration() {
        val (system, page) = openedPage()
        val root = page.requireView()
        root.findViewById<View>(R.id.comfort_button).performClick()
        val card = root.findViewById<TextView>(R.id.holidayText)
        AppStart.await { card.text?.toString()?.takeIf { card.isShown && it.startsWith("02:") } }
        root.findViewById<View>(R.id.holidayCard).performClick()
        val sheet = AppStart.await { page.childFragmentManager.fragments.filterIsInstance<BottomSheetTimePicker>().firstOrNull()?.view }
        sheet.findViewById<TimePicker>(R.id.picker).apply { hour = 2; minute = 2 } // the quarter-hour spinner's third step: 30
        sheet.findViewById<View>(R.id.button).performClick()
        AppStart.eventually("150") { value(system, "1/2/2/10") }
        AppStart.eventually(true) { card.text.toString() in listOf("02:30", "02:29") }
    }

    @Test
    fun holidayForChosenCircuits() {
        val (system, page) = openedPage(hotWater = true)
        page.requireView().findViewById<View>(R.id.program_button).performClick()
        ComponentStart.pick("Operation holiday")
        // the date picker: a day later this month (or the next one's first days)
        val date = LocalDate.now().plusDays(3)
        ComponentStart.pickDay(date)
        // the circuits to put on holiday: this one is chosen; the sheet's OK applies it
        AppStart.await { AppStart.viewsWithText("Settings change grouping").firstOrNull() }
        AppStart.clickText("OK")
        hotWaterWarning()
        AppStart.eventually(date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))) { value(system, "1/2/3/78") }
        AppStart.eventually(true) { shows(page.requireView(), date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))) }
    }

    @Test
    fun reloadShowsChangeAtController() {
        val (system, page) = openedPage()
        AppStart.server.state().changeAtController(system.id(), "1/2/3/50", "2")
        AppStart.swipeDown(page.requireView().findViewById(R.id.swipeRefresh), 600f)
        AppStart.eventually(true) { shows(page.requireView(), "Operation program 2") }
    }

    /** The eco button lowers the circuit to the eco temperature for the eco duration; while eco runs, its editor's setting reaches the circuit at once. */
    @Test
    fun ecoButtonAndItsEditor() {
        val (system, page) = openedPage()
        val eco = AppStart.await { page.requireView().findViewById<ProgramButton>(R.id.eco_button).takeIf { it.isShown } }
        eco.performClick()
        AppStart.eventually("10.0") { value(system, "1/2/3/4") }
        AppStart.eventually("180") { value(system, "1/2/2/10") }
        AppStart.eventually(true) { eco.isActivated }
        val set = ComponentStart.editTemperature(page, eco, 1 to 2)
        AppStart.eventually(set.toDouble()) { value(system, "1/2/3/4").toDouble() }
        AppStart.eventually("90") { value(system, "1/2/2/10") }
    }

    /** An alarm at a circuit of an infinity+ wall controller (its error 12) shows as a card on the circuit page, whose instructions button opens the alarm's instructions. */
    @Test
    fun alarmCardOpensItsInstructions() {
        ComponentStart.alarmInstructions<HeatingCircuitFragment>("biowin2-infinity-circuit", "2/2/2/0", "Heating circuit", "Instructions 2102 1 012")
    }
}
