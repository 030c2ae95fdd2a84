package uk.co.lorvinix.android.ui.statistics

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.IsoFields
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/**
 * From the start: sign in through the form, open the Statistics tab of the stand-in's bioWIN 2
 * system (35 days of history) and use its chart card: packages, series, period and time slot, a
 * custom package, the fullscreen chart and a tapped value's popup. The chart's lines are read from the chart view itself.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsJobsTest {

    private val state get() = AppStart.server.state()
    private lateinit var activity: MainActivity

    private fun text(id: Int) = activity.getString(id)

    /** The names of the lines (or bars) that the shown charts draw. */
    private fun lines(roots: List<View> = AppStart.windows()): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is BarLineChartBase<*> && v.isShown) v.data?.dataSets?.forEach { if (it.entryCount > 0) out += it.label }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach(::walk)
        return out
    }

    private fun opened() {
        val email = "st${System.nanoTime()}@example.org"
        state.createAccount(email, "password123", "S", true)
        state.createSystem(email, "Home", "Graz")
        activity = AppStart.signedIn(email, "password123")
        activity.findViewById<View>(R.id.statisticsFragment).performClick()
        AppStart.await { lines().takeIf { it.isNotEmpty() } }
    }

    /** Clicks the chart card's icon-only control: the package chip (two icons) or the fullscreen button (one). */
    private fun clickIcons(count: Int) {
        AppStart.composeNodes().last {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.size == count
        }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /** Taps the row of the package sheet that shows [name]. */
    private fun pickPackage(name: String) {
        clickIcons(2)
        var v: View? = AppStart.await { AppStart.viewsWithText(name).lastOrNull() }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppStart.settle(500)
    }

    private val temperatures get() = "${text(R.string.statistics_package_temperatures)} Heating circuit"

    @Test
    fun packagesAndSeries() {
        opened()
        pickPackage(temperatures)
        AppStart.eventually(listOf("Outside temperature", "Room temperature", "Flow temperature")) { lines() }
        AppStart.clickCompose("Room temperature")
        AppStart.eventually(listOf("Outside temperature", "Flow temperature")) { lines() }
    }

    @Test
    fun periodAndTimeSlotChange() {
        opened()
        AppStart.clickCompose(text(R.string.statistics_week))
        val lastWeek = LocalDate.now().minusWeeks(1).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR).toString()
        val slot = AppStart.await {
            AppStart.composeNodes().lastOrNull { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
                texts == listOf(text(R.string.week), lastWeek) && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        slot.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.await { lines().takeIf { it.isNotEmpty() } }
    }

    @Test
    fun customPackageIsBuilt() {
        opened()
        pickPackage(text(R.string.label_user_defined_selected_charts))
        AppStart.clickCompose("Outside temperature")
        val confirm = AppStart.await { AppStart.viewsWithText(text(R.string.select_all)).firstOrNull { (it as TextView).text == text(R.string.select_all) } }
        generateSequence(confirm) { it.parent as? View }.filterIsInstance<MainProgressButton>().first().vb.button.performClick()
        // the sheet starts from the shown lines of its chart type: the boiler temperature stays, outside
        // temperature is added, the boiler output (of the other type) leaves
        AppStart.eventually(setOf("Outside temperature", "Boiler temperature")) { lines().toSet() }
        assertTrue(text(R.string.label_user_defined_selected_charts) in AppStart.composeTexts())
    }

    @Test
    fun fullscreenChartOpens() {
        opened()
        val shown = listOf("Boiler temperature", "Boiler output")
        AppStart.eventually(shown) { lines() }
        clickIcons(1)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val full = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        AppStart.eventually(shown) { lines(listOf(full.window.decorView)) }
        // its legend toggles a series as the tab's does
        AppStart.clickCompose("Boiler output")
        AppStart.eventually(listOf("Boiler temperature")) { lines(listOf(full.window.decorView)) }
    }

    @Test
    @RobolectricConfig(qualifiers = "w411dp-h2000dp")
    fun valueHighlightPopupShows() {
        opened()
        // a finger taps the line chart: a popup shows the tapped time ("dd. MMMM - HH:mm") and the lines' values there
        val chart = AppStart.await { AppStart.windows().flatMap { all(it) }.filterIsInstance<LineChart>().firstOrNull { it.isShown && it.data != null } }
        val at = IntArray(2).also { chart.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(now, now, action, at[0] + chart.width / 2f, at[1] + chart.height / 2f, 0).also { chart.rootView.dispatchTouchEvent(it); it.recycle() }
        }
        AppStart.await { AppStart.composeTexts().firstOrNull { it.matches(Regex("\\d\\d\\. \\p{L}+ - \\d\\d:\\d\\d")) } }
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
