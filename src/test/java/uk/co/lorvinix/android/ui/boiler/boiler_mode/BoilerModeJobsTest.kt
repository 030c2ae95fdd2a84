package uk.co.lorvinix.android.ui.boiler.boiler_mode

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** §6 from the start: a bioWIN 2 with a tinkerboard in manual mode (its boiler mode page), then in sweeper mode. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerModeJobsTest {

    @Test
    fun manualModeTemperatureThenSweeper() {
        val (email, system) = ComponentStart.newSystem("biowin2-manual")
        val page = ComponentStart.open<BoilerModeFragment>(ComponentStart.signIn(email), "Pellet boiler")
        // the manual page with its wheel (60 to 80, at 65), not the waiting text
        val wheel = AppStart.await { ComponentStart.all(page.requireView(), TemperatureWheel::class.java).firstOrNull { it.isShown && it.width > 0 } }
        assertFalse(AppStart.composeTexts().contains("Please wait…"))
        ComponentStart.dragWheel(wheel)
        val chosen = wheel.selectedValue
        AppStart.eventually(chosen) { value(system, "1/1/9/20").toFloat() }

        // the sweeper is switched on at the boiler: the page, pulled down, shows the sweeper's countdown
        AppStart.server.state().changeAtController(system.id(), "1/1/2/59", "9")
        AppStart.server.state().changeAtController(system.id(), "1/1/2/1", "3")
        AppStart.server.state().changeAtController(system.id(), "1/1/43/20", "12")
        AppStart.server.state().changeAtController(system.id(), "1/1/9/90", "30")
        ComponentStart.pullDown(page.requireView())
        AppStart.eventually(true, 40) { AppStart.composeTexts().contains("Sweeper active") }
    }
}
