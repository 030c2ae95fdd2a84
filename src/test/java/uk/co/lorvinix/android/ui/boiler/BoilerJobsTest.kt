package uk.co.lorvinix.android.ui.boiler

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value
import com.google.android.material.R as M

/** From the start: a bioWIN 2 FMPD's boiler page (ash mode, reload, manual, an alarm's card), an AeroWIN Deluxe's values and a logWIN 2025's ignition lock time. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerJobsTest {

    @Test
    fun ashModeReloadAndManual() {
        val (email, system) = ComponentStart.newSystem("biowin2-fmpd")
        val activity = ComponentStart.signIn(email)
        val page = ComponentStart.open<BoilerDetailFragment>(activity, "Pellet boiler")
        ComponentStart.clickButton("Ash mode")
        AppStart.clickText("OK") // the service burnout asks first
        AppStart.eventually("6") { value(system, "1/1/9/75") }

        // a temperature changed at the boiler: the page, pulled down, shows it
        AppStart.server.state().changeAtController(system.id(), "1/1/0/7", "71.5")
        AppStart.swipeDown(page.requireView().findViewById(R.id.rvDetails), 600f)
        AppStart.eventually(true) { shows(page.requireView(), "71.5°") }
        assertEquals(emptyList<String>(), untitledRows(page))

        AppStart.tap(AppStart.await { AppStart.viewsWithText("Boiler manual latest").firstOrNull() })
        val manual = AppStart.await { shadowOf(activity).nextStartedActivity }
        assertEquals(AppStart.server.cdnUrl() + "/manuals/en.html", manual.data.toString())
    }

    /** The values of the page's rows without a title: a blank one or an oid's raw key (e.g. "52/54"). */
    private fun untitledRows(page: BoilerDetailFragment) = ComponentStart.all(page.requireView(), SimpleInfoListItem::class.java)
        .filter { it.isShown && it.findViewById<TextView>(R.id.second).text.let { t -> t.isBlank() || t.matches(Regex("[0-9/]+")) } }
        .map { it.findViewById<TextView>(R.id.first).text.toString() }

    /** An AeroWIN Deluxe's values: its cooling hours and its starts (heating, cooling) under their titles. */
    @Test
    fun aeroWinDeluxeValues() {
        val (email, system) = ComponentStart.newSystem("aerowin-deluxe")
        for ((key, v) in listOf("52/54" to "120", "52/49" to "340", "52/57" to "15")) AppStart.server.state().changeAtController(system.id(), "1/1/$key", v)
        val page = ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Heat pump")
        AppStart.eventually(true) { listOf("Operating hours cooling", "Starts count heating", "Starts count cooling").all { shows(page.requireView(), it) } }
        assertEquals(emptyList<String>(), untitledRows(page))
    }

    /** The open lock-time picker (today's date, then the time typed in its keyboard mode). */
    private fun lockTime(hour: String, minute: String) {
        AppStart.clickText("OK")
        val mode = AppStart.await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<View>(M.id.material_timepicker_mode_button)?.takeIf(View::isShown) } }
        mode.performClick()
        AppStart.settle(500)
        fun field(id: Int) = ComponentStart.all(mode.rootView.findViewById(id), EditText::class.java).first()
        field(M.id.material_hour_text_input).setText(hour)
        field(M.id.material_minute_text_input).setText(minute)
        mode.rootView.findViewById<View>(M.id.material_timepicker_ok_button).performClick()
        AppStart.settle(500)
    }

    @Test
    fun logWinIgnitionLockTime() {
        val (email, system) = ComponentStart.newSystem("logwin2025")
        val page = ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Log boiler")
        ComponentStart.clickButton("Ignition mode")
        AppStart.eventually("Ignition mode automatic") { ComponentStart.sheetSelected() }
        ComponentStart.pick("Ignition mode lock time")
        lockTime("7", "45")
        AppStart.eventually("07:45") { value(system, "1/1/46/101") }
        AppStart.eventually("3") { value(system, "1/1/46/100") }

        // read back from the controller: the sheet marks the lock time, whose picker opens on the time set
        AppStart.settle(11_000)
        ComponentStart.clickButton("Ignition mode")
        AppStart.eventually("Ignition mode lock time") { ComponentStart.sheetSelected() }
        ComponentStart.pick("Ignition mode lock time")
        AppStart.clickText("OK")
        val picker = AppStart.await { page.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().lastOrNull { it.isResumed } }
        assertEquals(7 to 45, picker.hour to picker.minute)
    }

    /** An alarm at a bioWIN 2 FMPD (its error 12) shows as a card on the boiler page, whose instructions button opens the alarm's instructions. */
    @Test
    fun alarmCardOpensItsInstructions() {
        ComponentStart.alarmInstructions<BoilerDetailFragment>("biowin2-fmpd", "1/1/2/0", "Pellet boiler", "Instructions 1415 9 012")
    }
}
