package uk.co.lorvinix.android.ui.boiler

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/**
 * From the start: the jobs of the other boiler types (State.createSystemWithBoiler):
 * the heat pumps' mode sheets (a title and a name on every row), the phase and mode the page shows, the AeroWIN Evo's
 * holiday and the logWIN's ignition.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerModesJobsTest {
    companion object {
        const val MODE = "Boiler and buffer list detail operation mode"
    }

    private fun openedPage(type: String): Pair<stubs.server.State.SystemRecord, BoilerDetailFragment> {
        val (email, system) = ComponentStart.newSystem(type)
        return system to ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Heat pump")
    }

    @Test
    fun aeroWinEvoModeSheet() {
        val (system, page) = openedPage("aerowin-evo")
        // 51/100 = 1 and 51/101 = 1: the mode and the operating status by their names
        AppStart.eventually(true) { shows(page.requireView(), "Automatic") && shows(page.requireView(), "Heating") }
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water", "Operation holiday")) { ComponentStart.sheet() }
        ComponentStart.pick("Cooling")
        AppStart.eventually("3") { value(system, "1/1/51/100") }
        AppStart.eventually(true) { shows(page.requireView(), "Cooling") }
    }

    @Test
    fun aeroWinEvoHoliday() {
        // a phone west of UTC: the picker's day (a UTC midnight) is still the day written
        AppStart.westOfUtc(::pickAHoliday)
    }

    private fun pickAHoliday() {
        val (system, _) = openedPage("aerowin-evo")
        ComponentStart.clickButton(MODE)
        ComponentStart.pick("Operation holiday")
        // holiday asks for a date: a day later this month (or the next one's first days)
        val date = java.time.LocalDate.now().plusDays(3)
        ComponentStart.pickDay(date)
        AppStart.eventually(date.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))) { value(system, "1/1/3/78") }
    }

    @Test
    fun logWinIgnitesNowAndAutomatically() {
        val (email, system) = ComponentStart.newSystem("logwin")
        ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Log boiler")
        ComponentStart.clickButton("Ignition mode")
        ComponentStart.pick("Ignition mode immediately")
        AppStart.clickText("OK") // igniting now asks first
        AppStart.eventually(listOf("now")) { AppStart.server.state().ignitionCommands(system.id()) }
        ComponentStart.clickButton("Ignition mode")
        ComponentStart.pick("Ignition mode automatic")
        AppStart.eventually(listOf("now", "automatic")) { AppStart.server.state().ignitionCommands(system.id()) }
    }

    @Test
    fun aeroWinDeluxeModeSheet() {
        val (system, _) = openedPage("aerowin-deluxe")
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water")) { ComponentStart.sheet() }
        ComponentStart.pick("Cooling")
        AppStart.eventually("3") { value(system, "1/1/50/68") }
    }

    @Test
    fun hybridModeSheet() {
        val (system, _) = openedPage("aerowin-hybrid")
        ComponentStart.clickButton("Mode")
        AppStart.eventually(true) { ComponentStart.sheet().let { it.size > 2 && it.first() == "Mode" && it.none(String::isBlank) } }
        ComponentStart.pick("Mode frost protection")
        AppStart.eventually("1") { value(system, "1/4/50/5") }
    }
}
