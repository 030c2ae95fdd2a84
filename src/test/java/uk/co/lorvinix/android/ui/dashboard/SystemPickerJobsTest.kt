/*
 * Launches the app in demo mode and waits for the first system's cards. It then clicks the
 * selected tab again to bring up the system sheet, picks the second demo system, and checks that
 * the tab and the cards switch to it.
 */
package uk.co.lorvinix.android.ui.dashboard

import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system.ComponentStart

/** From the start in demo mode: re-tapping the dashboard's current tab opens the system picker; an item switches the dashboard. */
@RunWith(RobolectricTestRunner::class)
class SystemPickerJobsTest {

    @Test
    fun aPickedSystemBecomesTheDashboardsTab() {
        val activity = AppStart.launch()
        AppStart.signInDemo(activity)
        AppStart.await { AppStart.viewsWithText("Pellet boiler").firstOrNull() }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The tab clicked is the one already selected, which is what opens the picker rather than
        // switching tabs.
        tabs.getTabAt(tabs.selectedTabPosition)!!.view.performClick()
        // Only the two demo names are kept, so other sheet entries don't break the comparison, but
        // their order must match.
        AppStart.eventually(listOf("Demo house", "Holiday flat")) { ComponentStart.sheet().filter { it == "Demo house" || it == "Holiday flat" } }
        ComponentStart.pick("Holiday flat")
        // The picked system is expected as the second tab, at index 1.
        AppStart.eventually(1) { tabs.selectedTabPosition }
        AppStart.await { AppStart.viewsWithText("Heat pump").firstOrNull() }
    }
}
