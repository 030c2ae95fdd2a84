/*
 * Each test first calls opened(), which creates a new account with an energy-pilot system, signs
 * in through the form and taps the dashboard card until the detail fragment shows. opened() sets
 * the shared system and activity fields. The helpers read that fragment's views and percentage
 * wheel, and read the system's datapoints from server state. Changes are made through sheets, rows
 * and wheel drags. Each change is confirmed first by the value the server holds, then by what the
 * page shows.
 */
package uk.co.lorvinix.android.ui.energy_pilot

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.State
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment
import uk.co.lorvinix.android.ui.shared.tempwheel.PercentageWheel
import uk.co.lorvinix.android.utils.extensions.roundAndFormatPercentage

/**
 * From the start: sign in through the form, tap the dashboard's energy pilot card and use the page
 * against the stand-in's energy-pilot system (AeroWIN Deluxe, circuit impact 5, variable tariffs).
 */
@RunWith(RobolectricTestRunner::class)
class EnergyPilotJobsTest {

    /**
     * Fetched from the server every time it is read.
     */
    private val state get() = AppStart.server.state()
    /**
     * Set only by opened(): any helper used before it throws.
     */
    private lateinit var system: State.SystemRecord
    private lateinit var activity: MainActivity

    /**
     * Prefixes the key with "1/", so "2/59/90" reads datapoint "1/2/59/90".
     */
    private fun value(key: String) = state.datapointValue(system.id(), "1/$key")

    /**
     * Null until the detail fragment is attached, which lets await poll it.
     */
    private fun page(): View? = AppStart.current(activity).childFragmentManager.fragments
        .filterIsInstance<EnergyPilotDetailFragment>().firstOrNull()?.view

    private fun wheel() = page()!!.findViewById<PercentageWheel>(R.id.percentageWheel)

    private fun centre() = wheel().vb.tvCenterValue.text.toString()

    /**
     * Scales an impact by ten before formatting with no decimals: impact 5 becomes 50f.
     */
    private fun percent(impact: Int) = (impact * 10f).roundAndFormatPercentage(0)

    /** Signs in, waits for the dashboard and taps the energy pilot card. */
    private fun opened() {
        // The nano-time email gives every test its own account and system, so written values never
        // carry over.
        val email = "ep${System.nanoTime()}@example.org"
        state.createAccount(email, "password123", "E", true)
        system = state.createEnergyPilotSystem(email, "Heat pump house", "Graz")
        activity = AppStart.signedIn(email, "password123")
        // the card opens the page once the system's components have loaded
        AppStart.settle(3000)
        // The card is found by its current-tariff label and can be tapped only after the
        // components have loaded.
        AppStart.tap(AppStart.await { AppStart.viewsWithText(activity.getString(R.string.boiler_current_tariff)).firstOrNull() })
        AppStart.await { page()?.takeIf { it.isShown } }
    }

    /** Taps the clickable row (or button) that shows [text], in any window. */
    private fun tapRow(text: String) {
        // Takes the last match, so when the text is on the page and in an open sheet the
        // later-listed view is used.
        var v: View? = AppStart.await { AppStart.viewsWithText(text).lastOrNull() }
        // Climbs the parents until one has a click listener; if none has one, v ends null and the
        // !! throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppStart.settle(500)
    }

    /** Drags the wheel's thumb (held for the wheel's 300 ms) to the middle of [impact]'s step, then lets go. */
    private fun dragWheelTo(impact: Int) {
        val wheel = wheel()
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        val cursor = wheel.vb.wheelCursor
        touch(MotionEvent.ACTION_DOWN, cursor.left + cursor.width / 2f, cursor.top + cursor.height / 2f)
        // The popup showing marks the hold as recognised; a move sent earlier would not drag the
        // thumb.
        AppStart.await { wheel.vb.tvPopup.takeIf { it.isShown } }
        val width = wheel.width - wheel.paddingLeft - wheel.paddingRight
        val cx = width * 0.5f
        // For a wheel taller than it is wide, the centre's y is half the width.
        val cy = min(width, wheel.height) / 2f
        // the arc's angle runs 0..240 from the lower left over the top; screen angle = arc angle + 150
        val rad = Math.toRadians((impact + 0.5) / 10 * 240 + 150)
        // The touch lands a full width from the centre along that angle.
        val r = width.toFloat()
        // A single move, then the release at the same point.
        touch(MotionEvent.ACTION_MOVE, cx + r * cos(rad).toFloat(), cy + r * sin(rad).toFloat())
        touch(MotionEvent.ACTION_UP, cx + r * cos(rad).toFloat(), cy + r * sin(rad).toFloat())
        AppStart.settle(500)
    }

    @Test
    fun wheelActiveWithTheControllersImpactAndOffWhenTheModeIsOff() {
        opened()
        AppStart.eventually(percent(5)) { centre() }
        assertTrue(wheel().isActivated)
        assertTrue(page()!!.findViewById<View>(R.id.ivComfort).isShown)
        assertTrue(page()!!.findViewById<View>(R.id.ivHotWater).isShown)

        // The mode sheet opens by clicking its current mode's name; off is then tapped in it.
        AppStart.clickCompose(EnergyPilotOperatingMode.variableElectricityTariffs.localizedNameWithFallback(activity))
        tapRow(EnergyPilotOperatingMode.off.localizedNameWithFallback(activity))
        AppStart.await { value("1/59/99").takeIf { it == "0" } }
        AppStart.eventually(activity.getString(R.string.percentage_wheel_inactive)) { centre() }
        assertFalse(wheel().isActivated)
        assertFalse(page()!!.findViewById<View>(R.id.ivComfort).isShown)
        // the controller keeps the circuit's impact
        assertEquals("5", value("2/59/90"))
    }

    @Test
    fun setTheImpactWithTheWheel() {
        opened()
        AppStart.eventually(percent(5)) { centre() }
        dragWheelTo(8)
        AppStart.await { value("2/59/90").takeIf { it == "8" } }
        AppStart.eventually(percent(8)) { centre() }
    }

    @Test
    fun selectACircuitShowsItsNameOnTheWheel() {
        opened()
        AppStart.clickCompose(activity.getString(R.string.bottom_sheet_title_circuits))
        tapRow("Heating circuit")
        AppStart.eventually(activity.getString(R.string.energy_pilot_form_circuit_title, "Heating circuit")) {
            wheel().vb.tvCurrentValue.text.toString()
        }
    }

    @Test
    fun openTodaysTariffs() {
        opened()
        // single() fails if the label appears more than once; a positive height shows it has been
        // laid out.
        val label = AppStart.viewsWithText(activity.getString(R.string.electricity_tariffs_title)).single()
        assertTrue(label.height > 0)
        tapRow(activity.getString(R.string.electricity_tariffs_title))
        val prices = Regex("\\d+[.,]\\d\\dct/kWh")
        AppStart.await { AppStart.composeTexts().filter { it.matches(prices) }.takeIf { it.isNotEmpty() } }
        // Besides the prices, at least one hour range is expected.
        assertTrue(AppStart.composeTexts().any { it.matches(Regex("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) })
    }

    @Test
    fun hotWaterIsSwitchedOffFromItsSheet() {
        opened()
        // The hot-water icon must show before its sheet is opened.
        AppStart.await { page()!!.findViewById<View>(R.id.ivHotWater).takeIf { it.isShown } }
        AppStart.clickCompose(activity.getString(R.string.bottom_hot_water_sheet_title))
        tapRow(activity.getString(R.string.action_disable))
        AppStart.await { value("3/60/6").takeIf { it == "0" } }
        AppStart.eventually(false) { page()!!.findViewById<View>(R.id.ivHotWater).isShown }
    }

    @Test
    fun theTariffsSupplierIsChanged() {
        opened()
        tapRow(activity.getString(R.string.electricity_tariffs_title))
        // the sheet header's settings button (its left icon) once the supplier list has loaded
        val settings = AppStart.await {
            // The button is the leftmost clickable, enabled node without text, accepted only
            // within the left quarter of the wheel's width.
            AppStart.composeNodes().filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null &&
                    it.config.getOrNull(SemanticsProperties.Disabled) == null
            }.minByOrNull { it.boundsInWindow.left }?.takeIf { it.boundsInWindow.left < wheel().width / 4 }
        }
        // The node's click action is invoked directly instead of dispatching a touch.
        settings.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
        tapRow("tibber")
        AppStart.eventually("tibber") { state.tariffSupplier(system.id()) }
    }
}
