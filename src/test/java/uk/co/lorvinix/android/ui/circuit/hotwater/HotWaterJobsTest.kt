package uk.co.lorvinix.android.ui.circuit.hotwater

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.shared.tempwheel.Wheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** §5 from the start: the stand-in's hot water (node 1, function 3) and the circuit's own hot water. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class HotWaterJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }
    }

    @After
    fun signOut() { Config.token = "" }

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
        AppStart.clickText("Standby")
        AppStart.eventually("1") { value(system, "1/3/58/38") }
        // the open page follows: the button names the new selection, and standby has no program to edit
        AppStart.eventually(true) { shows(button, "Standby") && !button.findViewById<View>(R.id.ivEdit).isShown }
    }

    @Test
    fun targetTemperature() {
        val (email, system) = ComponentStart.newSystem()
        // the circuit heats hot water on its own schedule: its hot-water page has the wheel
        AppStart.server.state().changeAtController(system.id(), "1/2/5/76", "1")
        val page = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water general")
        val wheel = page.requireView().findViewById<Wheel>(R.id.temperatureWheel)
        AppStart.await { wheel.takeIf { it.isEnabled && it.isActivated && it.width > 0 } }
        ComponentStart.dragWheel(wheel)
        val chosen = wheel.selectedValue
        AppStart.eventually(chosen) { value(system, "1/2/5/51").toFloat() }
        assertEquals(chosen, wheel.selectedValue)
    }
}
