package uk.co.lorvinix.android.ui.buffer

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.value
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailFragment
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.solar.SolarDetailFragment

/** From the start against the stand-in: the buffer's mode, manual and time program, the buffer switch (and its reload) and the solar's operating mode. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BufferAndSolarJobsTest {

    /** From the start: the stand-in's bioWIN 2 with a WVF buffer (function 4), its mode changed from the buffer page. */
    @Test
    fun bufferOperationMode() {
        val (email, system) = ComponentStart.newSystem("biowin2-wvf")
        ComponentStart.open<BufferDetailFragment>(ComponentStart.signIn(email), "Buffer")
        ComponentStart.clickButton("Mode")
        // the sheet offers the modes the controller allows (0–3), not all the app knows
        AppStart.eventually(listOf("Mode", "Battery standby", "Battery automatic", "Battery solid fuel", "Battery buffer")) { ComponentStart.sheet() }
        AppStart.eventually("Battery automatic") { ComponentStart.sheetSelected() }
        ComponentStart.pick("Battery solid fuel")
        AppStart.eventually("2") { value(system, "1/4/20/15") }
        // the page's mode button now offers the new mode as the current one
        ComponentStart.clickButton("Mode")
        AppStart.eventually("Battery solid fuel") { ComponentStart.sheetSelected() }
    }

    /** From the start: that buffer working as a switch (the boiler's system configuration 5): its page, its mode changed there, a pull reloading it. */
    @Test
    fun bufferSwitchOperationMode() {
        val (email, system) = ComponentStart.newSystem("biowin2-switch")
        val activity = ComponentStart.signIn(email)
        // the dashboard shows the buffer as a switch once the boiler's configuration is read: its card without a temperature
        AppStart.await {
            AppStart.viewsWithText("Buffer").firstOrNull { card ->
                generateSequence(card) { it.parent as? View }.firstNotNullOfOrNull { it.findViewById<View>(R.id.subtitle) }?.visibility == View.INVISIBLE
            }
        }
        val page = ComponentStart.open<BufferSwitchDetailFragment>(activity, "Buffer")
        AppStart.await { page.requireView().takeIf { shows(it, "Battery automatic") && shows(it, "40%") && shows(it, "Switch valve") } }
        ComponentStart.clickButton("Active operation mode change")
        AppStart.eventually("Battery automatic") { ComponentStart.sheetSelected() }
        ComponentStart.pick("Battery solid fuel")
        AppStart.eventually("2") { value(system, "1/4/20/15") }
        AppStart.eventually(true) { shows(page.requireView(), "Battery solid fuel") }
        // a value changed at the controller shows after a pull on the page
        AppStart.server.state().changeAtController(system.id(), "1/4/59/24", "60")
        AppStart.swipeDown(page.requireView().findViewById(R.id.swipeRefresh), 600f)
        AppStart.eventually(true) { shows(page.requireView(), "60%") }
    }

    /** From the start: the stand-in's bioWIN 2 with a solar controller (function 5), its operating mode changed from the solar page. */
    @Test
    fun viewSolarAndChangeItsOperatingMode() {
        val (email, system) = ComponentStart.newSystem("biowin2-solar")
        val page = ComponentStart.open<SolarDetailFragment>(ComponentStart.signIn(email), "Solar")
        AppStart.await { page.requireView().takeIf { shows(it, "Controller solar") } }
        ComponentStart.clickButton("Solar operating mode")
        AppStart.eventually("Solar operating mode automatic") { ComponentStart.sheetSelected() }
        ComponentStart.pick("Standby")
        AppStart.eventually("0") { value(system, "1/5/58/63") }
        // the page's mode button now offers the new mode as the current one
        ComponentStart.clickButton("Solar operating mode")
        AppStart.eventually("Standby") { ComponentStart.sheetSelected() }
    }

    /** From the start: the solar's collector temperature changed at the controller twice, each time followed by a pull on the solar page: the page shows each new value. */
    @Test
    fun solarReloadShowsEachChange() {
        val (email, system) = ComponentStart.newSystem("biowin2-solar")
        val page = ComponentStart.open<SolarDetailFragment>(ComponentStart.signIn(email), "Solar")
        AppStart.await { page.requireView().takeIf { shows(it, "47.0°") } }
        for (t in listOf("50", "53")) {
            AppStart.server.state().changeAtController(system.id(), "1/5/58/56", t)
            AppStart.swipeDown(page.requireView().findViewById(R.id.swipeRefresh), 600f)
            AppStart.eventually(true) { shows(page.requireView(), "$t.0°") }
        }
    }

    /** From the start: the bioWIN 2's buffer (function 4): its manual, and its time program edited from its page. */
    @Test
    fun bufferManualAndTimeProgram() {
        val (email, system) = ComponentStart.newSystem("biowin2-buffer")
        val activity = ComponentStart.signIn(email)
        ComponentStart.open<BufferDetailFragment>(activity, "Buffer")
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Boiler manual latest").firstOrNull() })
        val manual = AppStart.await { shadowOf(activity).nextStartedActivity }
        assertEquals(AppStart.server.cdnUrl() + "/manuals/en.html", manual.data.toString())
        // the time program's row opens its week; in the editor Saturday joins the weekdays, and the week is saved
        AppStart.tap(AppStart.await { AppStart.viewsWithText(activity.getString(R.string.buffer_time_programs_menu)).firstOrNull() })
        AppStart.eventually(R.id.program_detail_fragment) { AppStart.destination(activity) }
        AppStart.await { AppStart.viewsWithText("06:00 - 22:00").firstOrNull() }
        AppStart.current(activity).requireView().findViewById<View>(R.id.ivAction).performClick()
        AppStart.eventually(R.id.programEditFragment) { AppStart.destination(activity) }
        AppStart.settle(1000)
        AppStart.viewsWithText("Sa").filter { (it as TextView).text.toString() == "Sa" }
            .minBy { IntArray(2).also(it::getLocationInWindow)[1] }.performClick()
        AppStart.settle(1000)
        AppStart.current(activity).requireView().findViewById<View>(R.id.ivAction).performClick()
        AppStart.clickText(activity.getString(R.string.ok))
        AppStart.eventually(true) { "\"Fr\",\"Sa\"]" in AppStart.server.state().objectValue(system.id(), "1/4/4/82") }
    }
}
