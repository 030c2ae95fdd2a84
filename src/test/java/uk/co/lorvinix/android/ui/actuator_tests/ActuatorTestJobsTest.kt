package uk.co.lorvinix.android.ui.actuator_tests

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.State
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config

/**
 * §17 from the start against the stand-in's bioWIN 2 FMPD with an infinity+ integrated circuit (an
 * installer's system): the Settings row, the start screen, the list, the risk warning (the boiler is
 * igniting), a test with its slider and table, and leaving, which stops the test and resets the boiler.
 */
@RunWith(RobolectricTestRunner::class)
class ActuatorTestJobsTest {
    companion object {
        /** The stand-in runs before the app reads its addresses. */
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }
    }

    private val state get() = AppStart.server.state()
    private lateinit var system: State.SystemRecord
    private lateinit var activity: MainActivity

    @After
    fun signOut() { Config.token = "" }

    private fun value(key: String) = state.datapointValue(system.id(), "1/1/$key")

    private fun text(id: Int) = activity.getString(id)

    private fun clickDescribed(description: String) {
        AppStart.await {
            AppStart.composeNodes().lastOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true &&
                    it.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /** Signs in, opens Settings and the actuator-test row; the start screen opens the list once the controller allows the tests. */
    private fun list() {
        val email = "at${System.nanoTime()}@example.org"
        state.createAccount(email, "password123", "I", true)
        state.joinOrganization(email, "org-1", "Heating Ltd", "installer")
        system = state.createSystemWithBoiler(email, "Pellet house", "Linz", "biowin2-fmpd")
        activity = AppStart.launch()
        AppStart.signIn(activity, email, "password123")
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        activity.findViewById<View>(R.id.settingsFragment).performClick()
        AppStart.await { activity.findViewById<View>(R.id.itemActuatorTest)?.takeIf { it.isShown } }.performClick()
        // the start screen waits until actuator tests are enabled at the integrated circuit (58/46)
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.mobile_check_actuator_date) in it } }
        AppStart.settle()
        assertTrue(AppStart.composeTexts().none { it == text(R.string.title_actuator_induced_draft_fan) })
        state.changeAtController(system.id(), "2/1/58/46", "1")
        AppStart.composeNode(text(R.string.title_actuator_induced_draft_fan))
    }

    /** From the list: the induced draught fan, the risk accepted; the boiler is prepared and the test opens. */
    private fun fanOpened() {
        list()
        assertTrue(AppStart.composeTexts().contains(text(R.string.title_actuator_ash_conveyor)))
        AppStart.clickCompose(text(R.string.title_actuator_induced_draft_fan))
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.dialog_actuator_test_accept_action_title) in it } }
        AppStart.clickText(text(R.string.dialog_ok))
        AppStart.await { value("9/75").takeIf { it == "4" } }
        AppStart.composeNode(text(R.string.s_on))
    }

    @Test
    fun listRiskWarningAndStart() {
        fanOpened()
        AppStart.clickCompose(text(R.string.s_on))
        AppStart.await { value("39/23").takeIf { it == "100" } }
        AppStart.composeNode(text(R.string.s_off))
    }

    @Test
    fun sliderAndTableThenLeavingStopsTheTestAndResetsTheBoiler() {
        fanOpened()
        AppStart.clickCompose(text(R.string.s_on))
        // the table's three rows, each under its own title
        val rows = listOf("oid_23_89", "oid_39_23", "oid_43_7").map {
            activity.getString(activity.resources.getIdentifier(it, "string", activity.packageName))
        }
        AppStart.await { AppStart.composeTexts().takeIf { it.containsAll(rows) } }
        val slider = AppStart.await { AppStart.composeNodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(37f)
        AppStart.settle(1000)
        // the fan's slider steps by 10
        AppStart.await { value("39/23").takeIf { it == "40" } }

        clickDescribed("Close")
        AppStart.await { value("39/23").takeIf { it == "0" } }
        // back on the list the boiler is still prepared
        assertEquals("4", value("9/75"))
        clickDescribed("Close")
        AppStart.clickText(text(R.string.dialog_ok))
        AppStart.await { value("9/75").takeIf { it == "1" } }
        assertEquals(R.id.settingsFragment, AppStart.destination(activity))
    }
}
