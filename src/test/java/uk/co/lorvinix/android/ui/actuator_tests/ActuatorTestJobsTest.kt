package uk.co.lorvinix.android.ui.actuator_tests

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import stubs.server.State
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/**
 * From the start against the stand-in's bioWIN 2 FMPD with an infinity+ integrated circuit (an
 * installer's system): the Settings row, the start screen, the list, the risk warning (the boiler is
 * igniting), the boiler prepared for the test, a test started, its slider and table, stopped and left.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class ActuatorTestJobsTest {

    private val state get() = AppStart.server.state()
    private lateinit var system: State.SystemRecord
    private lateinit var activity: MainActivity

    private fun value(key: String) = state.datapointValue(system.id(), "1/1/$key")

    private fun text(id: Int) = activity.getString(id)

    /** Signs in, opens Settings and the actuator-test row; the start screen opens the list once the controller allows the tests. */
    private fun list() {
        val email = "at${System.nanoTime()}@example.org"
        state.createAccount(email, "password123", "I", true)
        state.joinOrganization(email, "org-1", "Heating Ltd", "installer")
        system = state.createSystemWithBoiler(email, "Pellet house", "Linz", "biowin2-fmpd")
        activity = AppStart.signedIn(email, "password123")
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        AppStart.await { activity.findViewById<View>(R.id.itemActuatorTest)?.takeIf { it.isShown } }.performClick()
        // the start screen waits until actuator tests are enabled at the integrated circuit (58/46)
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.mobile_check_actuator_date) in it } }
        AppStart.settle()
        assertTrue(AppStart.composeTexts().none { it == text(R.string.title_actuator_induced_draft_fan) })
        state.changeAtController(system.id(), "2/1/58/46", "1")
        AppStart.composeNode(text(R.string.title_actuator_induced_draft_fan))
    }

    /** Clicks the button (a view) titled [text]. */
    private fun click(text: String) {
        val title = AppStart.await { AppStart.viewsWithText(text).firstOrNull { it.id == R.id.progress_title } }
        generateSequence(title) { it.parent as? View }.filterIsInstance<MainProgressButton>().first().vb.button.performClick()
        AppStart.settle(500)
    }

    /** The value that the table row titled [title] shows. */
    private fun row(title: String) =
        AppStart.viewsWithText(title).firstOrNull()?.let { (it.parent as View).findViewById<TextView>(R.id.first).text.toString() }

    /** Clicks the screen's Close button (an icon), once the screen before it has gone. */
    private fun close() {
        AppStart.await { AppStart.composeNodes().singleOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /**
     * From the list: the induced draught fan, the risk accepted, the boiler prepared (operating mode
     * target 9/75 = 4); On runs the fan at its full speed (39/23 = 100, the slider's maximum), the
     * slider sets 50 %, the table shows the polled speed; Close stops the fan (0) and leaving the
     * tests resets the boiler (9/75 = 1).
     */
    @Test
    fun prepareStartSliderTableStopAndExit() {
        list()
        assertTrue(AppStart.composeTexts().contains(text(R.string.title_actuator_ash_conveyor)))
        AppStart.clickCompose(text(R.string.title_actuator_induced_draft_fan))
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.dialog_actuator_test_accept_action_title) in it } }
        AppStart.clickText(text(R.string.dialog_ok))
        AppStart.await { value("9/75").takeIf { it == "4" } }
        assertEquals(listOf("-", "-", "-"), listOf(R.string.oid_23_89, R.string.oid_39_23, R.string.oid_43_7).map { AppStart.await { row(text(it)) } })
        click(text(R.string.s_on))
        AppStart.await { value("39/23").takeIf { it == "100" } }
        AppStart.eventually("100") { row(text(R.string.oid_39_23)) }
        AppStart.await { AppStart.composeNodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
            .config[SemanticsActions.SetProgress].action!!.invoke(50f)
        AppStart.await { value("39/23").takeIf { it == "50" } }
        AppStart.eventually("50") { row(text(R.string.oid_39_23)) }
        close()
        AppStart.await { value("39/23").takeIf { it == "0" } }
        AppStart.composeNode(text(R.string.title_actuator_ash_conveyor))
        close()
        AppStart.clickText(text(R.string.dialog_ok))
        AppStart.await { value("9/75").takeIf { it == "1" } }
        assertEquals(R.id.settingsFragment, AppStart.destination(activity))
    }

    /** The controller loses its cloud link while the list shows; tapping the fan test shows the generic error and the app goes on. */
    @Test
    fun controllerFailureOnOpeningATestShowsTheGenericError() {
        list()
        state.loseCloudLink(system.id(), "50:EB:F6:74:D8:D4")
        AppStart.clickCompose(text(R.string.title_actuator_induced_draft_fan))
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.generic_error_description) in it } }
        AppStart.clickText(text(R.string.generic_ok))
        AppStart.composeNode(text(R.string.title_actuator_induced_draft_fan))
    }
}
