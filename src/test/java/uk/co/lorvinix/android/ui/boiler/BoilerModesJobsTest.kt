package uk.co.lorvinix.android.ui.boiler

import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/**
 * §6 from the start: the boiler page of the stand-in's heat pumps (State.createSystemWithBoiler), their
 * mode sheets (a title and a name on every row) and the phase and mode the page shows.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerModesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }

        const val MODE = "Boiler and buffer list detail operation mode"
    }

    @After
    fun signOut() { Config.token = "" }

    private fun opened(type: String): Pair<stubs.server.State.SystemRecord, BoilerDetailFragment> {
        val (email, system) = ComponentStart.newSystem(type)
        return system to ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Heat pump")
    }

    @Test
    fun aeroWinEvoOperatingPhaseAndModeOnThePage() {
        val (_, page) = opened("aerowin-evo")
        // 51/100 = 1 and 51/101 = 1: the mode and the operating status by their names
        AppStart.eventually(true) { shows(page.requireView(), "Automatic") && shows(page.requireView(), "Heating") }
    }

    @Test
    fun aeroWinEvoModeSheet() {
        val (system, page) = opened("aerowin-evo")
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water", "Operation holiday")) { ComponentStart.sheet() }
        AppStart.clickText("Cooling")
        AppStart.eventually("3") { value(system, "1/1/51/100") }
        AppStart.eventually(true) { shows(page.requireView(), "Cooling") }
    }

    @Test
    fun aeroWinDeluxeModeSheet() {
        val (system, _) = opened("aerowin-deluxe")
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water")) { ComponentStart.sheet() }
        AppStart.clickText("Cooling")
        AppStart.eventually("3") { value(system, "1/1/50/68") }
    }

    @Test
    fun hybridModeSheet() {
        val (system, _) = opened("aerowin-hybrid")
        ComponentStart.clickButton("Mode")
        AppStart.eventually(true) { ComponentStart.sheet().let { it.size > 2 && it.first() == "Mode" && it.none(String::isBlank) } }
        AppStart.clickText("Mode frost protection")
        AppStart.eventually("1") { value(system, "1/4/50/5") }
    }
}
