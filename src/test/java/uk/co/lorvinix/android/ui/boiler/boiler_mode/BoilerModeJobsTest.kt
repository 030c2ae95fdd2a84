package uk.co.lorvinix.android.ui.boiler.boiler_mode

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** From the start: a bioWIN 2 with a tinkerboard in manual mode (its boiler mode page), then in sweeper mode. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerModeJobsTest {

    @Test
    fun manualModeTemperatureThenSweeper() {
        val (email, system) = ComponentStart.newSystem("biowin2-manual")
        val page = ComponentStart.open<BoilerModeFragment>(ComponentStart.signIn(email), "Pellet boiler")
        // the manual page with its outer wheel (the inner one shows the choice) once the controller's values have come (60
        // to 80, at 65; before them the page shows the defaults, 60 to 75, at 60), not the waiting text
        val wheel = AppStart.await { ComponentStart.all(page.requireView(), TemperatureWheel::class.java).firstOrNull { it.id != R.id.rightWheel && it.isShown && it.selectedValue == 65f } }
        assertFalse(AppStart.composeTexts().contains("Please wait…"))
        ComponentStart.dragWheel(wheel)
        // the wheel's top: the middle of 60..80
        AppStart.eventually(70f) { value(system, "1/1/9/20").toFloat() }

        // the sweeper is switched on at the boiler: the page, pulled down, shows the sweeper's countdown
        AppStart.server.state().changeAtController(system.id(), "1/1/2/59", "9")
        AppStart.server.state().changeAtController(system.id(), "1/1/2/1", "3")
        AppStart.server.state().changeAtController(system.id(), "1/1/43/20", "12")
        AppStart.server.state().changeAtController(system.id(), "1/1/9/90", "30")
        AppStart.swipeDown(page.requireView(), 600f)
        AppStart.eventually(true, 40) { AppStart.composeTexts().contains("Sweeper active") }
    }
}
