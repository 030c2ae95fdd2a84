package uk.co.lorvinix.android.ui.actuator_tests

import android.view.View
import org.junit.After
import org.junit.BeforeClass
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
 * igniting) and the boiler prepared for the test.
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

    /** From the list: the induced draught fan, the risk accepted; the boiler is prepared (operating mode target 9/75 = 4). */
    @Test
    fun listRiskWarningAndPrepare() {
        list()
        assertTrue(AppStart.composeTexts().contains(text(R.string.title_actuator_ash_conveyor)))
        AppStart.clickCompose(text(R.string.title_actuator_induced_draft_fan))
        AppStart.await { AppStart.composeTexts().takeIf { text(R.string.dialog_actuator_test_accept_action_title) in it } }
        AppStart.clickText(text(R.string.dialog_ok))
        AppStart.await { value("9/75").takeIf { it == "4" } }
    }
}
