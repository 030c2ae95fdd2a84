package uk.co.lorvinix.android.ui.levels

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system.ComponentStart

/**
 * From the start against the stand-in: the owner opens a component's levels with the gear icon, reads its
 * tabs and narrows one by a search, and edits a number (circuit's heating temperature 3/51, 0 to 95 °C in steps of 0.5), an enum (the
 * boiler's operating mode 2/59), a time (4/11), a date (4/12) and opens a program (the circuit's program 3/61) from its operator page.
 */
@RunWith(RobolectricTestRunner::class)
class LevelsJobsTest {
    companion object {
        // the app reads the server's address when it starts
        @BeforeClass @JvmStatic
        fun startServer() {
            val state = AppStart.server.state()
            state.createAccount(EMAIL, "password123", "L", true)
            systemId = state.createSystem(EMAIL, "House", "Vienna").id()
            // the circuit's operator page also lists a time (4/11) and its program 1 (3/61), which the controller holds,
            val url = AppStart.server.cdnUrl() + "/parameters/levels.json"
            val config = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { JSONObject(it.body!!.string()) }
            val operator = config.getJSONObject("default_1").getJSONObject("operator")
            val items = operator.getJSONArray("structure")
            // and a date (4/12) below the room temperature (1/1)
            val date = JSONObject("""{"oid": "4/12"}""")
            operator.put("structure", JSONArray("""[{"oid": "3/61"}, {"oid": "4/11"}]""").apply { for (i in 0 until items.length()) put(items.get(i)).also { if (i == 0) put(date) } })
            levels = config.toString()
            state.putFile("parameters/levels.json", "application/json", levels.toByteArray())
            state.describeDatapoint(systemId, "1/2/4/11", "06:30", 6, 0, 21)
            state.describeDatapoint(systemId, "1/2/4/12", DAY.format(DOTTED), 6, 0, 20)
        }

        private const val EMAIL = "levels@example.org"
        private lateinit var systemId: String
        private lateinit var levels: String
        // a date item (4/12) a year ahead: the picker offers no past day
        private val DAY = LocalDate.now().plusYears(1)
        private val DOTTED = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }

    private lateinit var activity: MainActivity
    private val state get() = AppStart.server.state()

    @Test
    fun theGearOpensTheLevelsWithTheirThreeTabsAndASearchNarrowsThem() {
        openLevels("Heating circuit")
        val texts = AppStart.composeTexts()
        for (tab in listOf(R.string.str_menu_info, R.string.str_menu_operator, R.string.str_menu_service)) {
            assertTrue(texts.toString(), texts.any { it.equals(activity.getString(tab), true) })
        }
        // the info page shows the controller's outside temperature
        AppStart.await { AppStart.viewsWithText("4.5 °C").firstOrNull() }
        // a search narrows the page to the items whose name holds it
        search("Room")
        AppStart.eventually(listOf("Room temperature")) { shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.endsWith("temperature") } }
    }

    @Test
    fun aNumberInRangeIsWrittenOneOutOfRangeIsRefused() {
        openLevels("Heating circuit")
        openTab(R.string.str_menu_operator)
        // the circuit's heating temperature (3/51), found by a search, 0 to 95 °C as the controller reports it
        search("Heating")
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Heating temperature").firstOrNull() })
        val input = AppStart.await { shown().filterIsInstance<EditText>().firstOrNull { it.id == R.id.etInput } }
        val ok = (input.rootView).findViewById<View>(R.id.positive)
        input.setText("120")
        AppStart.settle(300)
        assertFalse(ok.isEnabled)
        input.setText("45")
        AppStart.settle(300)
        assertTrue(ok.isEnabled)
        ok.performClick()
        AppStart.eventually(45.0) { state.datapointValue(systemId, "1/2/3/51")?.toDouble() }
        AppStart.await { AppStart.viewsWithText("45 °C").firstOrNull() }
    }

    @Test
    fun anEnumItemIsPickedAndWritten() {
        openLevels("Pellet boiler")
        openTab(R.string.str_menu_operator)
        // the boiler's operating mode reads 1, "Automatic"; the sheet offers off, automatic and manual
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Automatic").firstOrNull() })
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Manual").lastOrNull() })
        AppStart.eventually("2") { state.datapointValue(systemId, "1/1/2/59") }
        AppStart.await { AppStart.viewsWithText("Manual").firstOrNull() }
    }

    @Test
    fun aTimeItemIsPickedAndWritten() {
        openLevels("Heating circuit")
        openTab(R.string.str_menu_operator)
        AppStart.tap(AppStart.await { AppStart.viewsWithText("06:30").firstOrNull() })
        val picker = AppStart.await { shown().filterIsInstance<TimePicker>().firstOrNull() }
        picker.hour = 7
        picker.minute = 15
        (picker.parent as View).findViewById<View>(R.id.button).performClick()
        AppStart.settle(500)
        AppStart.eventually("07:15") { state.datapointValue(systemId, "1/2/4/11") }
    }

    /** The CDN serves a truncated levels.json, which the app caches at its start: the gear still opens the levels, with the bundled config's values. */
    @Test
    fun aTruncatedLevelsDownloadFallsBackToTheBundledConfig() {
        val truncated = levels.take(levels.length / 2)
        state.putFile("parameters/levels.json", "application/json", truncated.toByteArray())
        try {
            openLevels("Heating circuit") { AppStart.eventually(truncated) { File(it.cacheDir, "levels/levels.json").takeIf(File::exists)?.readText() } }
            AppStart.await { AppStart.viewsWithText("4.5 °C").firstOrNull() }
        } finally {
            state.putFile("parameters/levels.json", "application/json", levels.toByteArray())
        }
    }

    @Test
    fun aDateItemIsPickedAndWritten() {
        // a phone west of UTC: the picker's day (a UTC midnight) is still the day written
        AppStart.westOfUtc(::pickADate)
    }

    private fun pickADate() {
        openLevels("Heating circuit")
        openTab(R.string.str_menu_operator)
        // the list is dragged up a little: the date's row shows below the room temperature
        AppStart.swipeDown(AppStart.await { AppStart.viewsWithText("06:30").firstOrNull() }, -60f)
        AppStart.tap(AppStart.await { AppStart.viewsWithText(DAY.format(DOTTED)).firstOrNull() })
        // the picker's keyboard entry: a month later than the controller's date
        AppStart.await { shown().firstOrNull { it.id == com.google.android.material.R.id.mtrl_picker_header_toggle } }.performClick()
        AppStart.settle(500)
        val later = DAY.plusMonths(1)
        AppStart.await { shown().filterIsInstance<EditText>().firstOrNull() }.setText(later.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        AppStart.settle(500)
        shown().first { it.id == com.google.android.material.R.id.confirm_button }.performClick()
        AppStart.eventually(later.format(DOTTED)) { state.datapointValue(systemId, "1/2/4/12") }
    }

    @Test
    fun aProgramItemOpensTheProgram() {
        openLevels("Heating circuit")
        openTab(R.string.str_menu_operator)
        AppStart.tap(AppStart.await { AppStart.viewsWithText("3/61").firstOrNull() })
        // the program's week as the controller holds it
        AppStart.await { AppStart.viewsWithText("06:00 - 08:00").firstOrNull() }
        assertTrue(AppStart.destination(activity) != R.id.levels_configuration_parent_fragment)
    }

    /** Signs the owner in through the form (then waits for [signedIn]), opens the component card [title] and its levels with the gear icon. */
    private fun openLevels(title: String, signedIn: (MainActivity) -> Unit = {}) {
        activity = AppStart.signedIn(EMAIL, "password123")
        signedIn(activity)
        AppStart.tap(AppStart.await { shown().firstOrNull { (it as? TextView)?.text?.startsWith(title) == true } })
        AppStart.eventually(R.id.system_component_parent) { AppStart.destination(activity) }
        val gear = AppStart.await { shown().firstOrNull { it.id == R.id.ivAdvanceSettings } }
        gear.performClick()
        AppStart.eventually(R.id.levels_configuration_parent_fragment) { AppStart.destination(activity) }
        AppStart.settle(1500)
    }

    /** Types [text] into the levels' search field. */
    private fun search(text: String) {
        AppStart.composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun openTab(title: Int) {
        val text = activity.getString(title)
        AppStart.clickCompose(AppStart.await { AppStart.composeTexts().firstOrNull { it.equals(text, true) } })
        AppStart.settle(1500)
    }

    private fun shown(): List<View> = AppStart.windows().flatMap(::all).filter { it.isShown }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aLongClickReloadsAnItemAndAPullThePage() {
        openLevels("Heating circuit")
        val row = AppStart.await { AppStart.viewsWithText("4.5 °C").firstOrNull() }
        // the outside temperature changes at the controller; a long click on its row offers a reload
        state.changeAtController(systemId, "1/2/0/0", "6.5")
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        AppStart.composeNodes().filter {
            it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.boundsInWindow.contains(Offset(at[0] + row.width / 2f, at[1] + row.height / 2f))
        }.minBy { it.boundsInWindow.height }.config[SemanticsActions.OnLongClick].action!!.invoke()
        AppStart.settle(500)
        ComponentStart.pick(activity.getString(R.string.menu_option_reload))
        AppStart.await { AppStart.viewsWithText("6.5 °C").firstOrNull() }
        // changed again, the page pulled down reloads it
        state.changeAtController(systemId, "1/2/0/0", "8.5")
        AppStart.swipeDown(AppStart.await { AppStart.viewsWithText("6.5 °C").firstOrNull() }, 600f)
        AppStart.await { AppStart.viewsWithText("8.5 °C").firstOrNull() }
        // the controller's value as the other tests read it
        state.changeAtController(systemId, "1/2/0/0", "4.5")
    }

    @Test
    fun aServiceGroupOpensAndItsItemIsConfirmedAfterTheRestartNotice() {
        openLevels("Heating circuit")
        openTab(R.string.str_menu_service)
        // the heating curve's group opens on a tap; its base point gives the restart notice, then asks for a confirmation
        AppStart.clickCompose("Heating curve")
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Heating curve base point").firstOrNull() })
        AppStart.clickText(activity.getString(R.string.generic_ok))
        AppStart.await { AppStart.composeTexts().firstOrNull { it == "The controller restarts after this change." } }
        AppStart.clickText(activity.getString(R.string.dialog_confirm))
        AppStart.eventually(1.0) { state.datapointValue(systemId, "1/2/1/2")?.toDouble() }
    }
}
