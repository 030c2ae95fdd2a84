package uk.co.lorvinix.android.ui.system_overview

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.clickCompose
import uk.co.lorvinix.android.AppStart.composeNodes
import uk.co.lorvinix.android.AppStart.composeTexts
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.settle
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.AddSystemWizardTest

/**
 * For an operator (a member of an organisation): re-tapping the dashboard's tab opens the system
 * overview; the systems the operator activated are paged and searched on the server, and a remote or
 * a pending system becomes the dashboard's.
 */
@RunWith(RobolectricTestRunner::class)
class SystemOverviewJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun operator() {
            val state = AppStart.server.state()
            state.createAccount("op@example.org", "password123", "Op", true)
            state.createSystem("op@example.org", "Office", "Linz")
            state.joinOrganization("op@example.org", "org-1", "Heating Ltd", "operator")
            for (n in 1..21) state.setActivatedBy(state.createSystem(null, "Site $n", if (n == 7) "Graz" else "Linz").id(), "op@example.org")
        }
    }

    private fun label(id: Int) = ApplicationProvider.getApplicationContext<AppClass>().getString(id)

    /** Signs the operator in (unless signed in) and re-taps the dashboard's tab, which opens the overview (another activity). */
    private fun overview(activity: MainActivity = AppStart.launch().also { AppStart.signIn(it, "op@example.org", "password123") }): Activity {
        eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        await { viewsWithText("Office").firstOrNull() }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        val intent = await { shadowOf(activity).nextStartedActivity }
        return Robolectric.buildActivity(SystemOverviewActivity::class.java, intent).setup().get().also { settle(500) }
    }

    /** The shown list (a vertically scrolling node) that has a row showing [text]. */
    private fun listShowing(text: String) = await {
        composeNodes().lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && n.children.any { with(AppStart) { text in it.texts() } }
        }
    }

    private fun tab(titleRes: Int, count: Int) = clickCompose("${label(titleRes)} ($count)")

    private fun dashboardTab(name: String) = await { viewsWithText(name).firstOrNull() }

    @Test
    fun operatorPagesSearchesAndSelectsARemoteSystem() {
        val overview = overview()
        tab(R.string.labelSystemOverviewTabRemoteSys, 21)
        // scrolled to its end, the list asks for the next page
        listShowing("Site 1").config[SemanticsActions.ScrollToIndex].action!!.invoke(19)
        settle(500)
        // the next page's row (a placeholder while it loads) follows
        listShowing("Site 20").config[SemanticsActions.ScrollToIndex].action!!.invoke(20)
        await { composeTexts().takeIf { "Site 21" in it } }

        val search = composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        search.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("graz"))
        await { composeTexts().takeIf { "Site 7" in it && "Site 1" !in it } }

        clickCompose("Site 7")
        await { overview.isFinishing.takeIf { it } }
        dashboardTab("Site 7")
    }

    @Test
    fun aPendingActivationIsChosenFromItsTab() {
        // the operator's wizard, offline at Submit, keeps the activation on the phone ("activate later")
        val wizard = AddSystemWizardTest()
        wizard.fillTheOwnerForm("op@example.org")
        val backOnline = wizard.submitOffline()
        eventually(R.id.settingsFragment) { AppStart.destination(wizard.activity) }
        await { wizard.shown(BottomNavigationView::class.java) }.selectedItemId = R.id.dashboardFragment
        val overview = overview(wizard.activity)
        tab(R.string.labelSystemOverviewTabPendingSys, 1)
        backOnline()
        clickCompose("Ann's heat pump")
        await { overview.isFinishing.takeIf { it } }
        dashboardTab("Ann's heat pump")
    }
}
