/*
 * Drives the Settings tab of MainActivity under Robolectric, against the server state that
 * AppStart holds. Each test first creates its account, and in one test a system, in that state,
 * then signs in through SettingsTab.open. Results are checked in three places: on screen, through
 * the recursive texts and webViews collectors; in the server state, through pushSettings; and in
 * Config's tutorial flags. Each SettingsTab.tap is followed by an await or eventually on the next
 * screen, because the following step needs that screen to be shown.
 */
package uk.co.lorvinix.android.ui.setting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.clickText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks

/** The Settings tab from the start: the user and the system, the coachmarks reset, notifications, terms, about. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * This is a getter, so each access calls AppStart.server.state() again; the value is not
     * captured once when the test instance is built.
     */
    private val state get() = AppStart.server.state()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Walks the tree depth first. A TextView gives its own text as one element, a ViewGroup joins
     * its children's lists in child order, and any other view gives nothing. A check such as "Sam"
     * in texts(row) therefore needs one whole TextView to read exactly "Sam".
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun showsTheUserAndTheSystemAndResetsTheCoachmarks() {
        state.createAccount("sam@example.org", "password123", "Sam", true)
        state.createSystem("sam@example.org", "House", "Vienna")
        val activity: MainActivity = SettingsTab.open("sam@example.org", "House")
        // takeIf keeps the block null until the user row holds the account name, so the wait lasts
        // until the profile has loaded.
        await { activity.findViewById<View>(R.id.itemUser)?.takeIf { "Sam" in texts(it) } }
        await { activity.findViewById<View>(R.id.itemSystem)?.takeIf { "House" in texts(it) } }
        // single() throws unless tvVersion yields exactly one text. endsWith allows any prefix
        // before the version and build number.
        assertTrue(texts(activity.findViewById(R.id.tvVersion)).single().endsWith("4.7.1 (81)"))
        // the logout coachmark of a first visit (Config keeps its stores across this JVM's tests: shown once)
        AppStart.settle(1000)
        // lastOrNull()?. clicks nothing when no coachmark button is found; the assertion below
        // then depends on the flag already being set.
        AppStart.viewsWithText(context.getString(R.string.tutorial_show_last)).lastOrNull()?.performClick()
        assertTrue(Config.isTutorialShown(Coachmarks.Logout.id))

        // The coachmarks row asks for confirmation, and only the OK below clears the Logout flag
        // that was set above.
        SettingsTab.tap(activity, R.id.itemCoachmarks)
        clickText(context.getString(R.string.generic_ok))
        assertFalse(Config.isTutorialShown(Coachmarks.Logout.id))
    }

    @Test
    fun notificationChoicesReachTheServer() {
        state.createAccount("nora@example.org", "password123", "Nora", true)
        val activity = SettingsTab.open("nora@example.org")
        SettingsTab.tap(activity, R.id.itemNotifications)
        // Waits on the navigation destination, so the switches are tapped only once the
        // notifications screen is current.
        AppStart.eventually(R.id.notificationsFragment) { AppStart.destination(activity) }
        SettingsTab.tap(activity, R.id.infoMessagesSwitch)
        // Each tap flips one switch, and the three values pushSettings returns for this account
        // and key must follow. The warning switch shows up as the second value going from true to
        // false.
        AppStart.eventually("true true false") { state.pushSettings("nora@example.org", "0123456789abcdef") }
        SettingsTab.tap(activity, R.id.warningMessagesSwitch)
        AppStart.eventually("true false false") { state.pushSettings("nora@example.org", "0123456789abcdef") }
    }

    /**
     * WebView is itself a ViewGroup, so it must be matched before the ViewGroup branch; otherwise
     * it would be searched for children and never returned.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> view.children.flatMap { webViews(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun readsTheTermsThePrivacyPolicyAndTheAboutPage() {
        state.createAccount("tess@example.org", "password123", "Tess", true)
        val activity = SettingsTab.open("tess@example.org")
        // Pairs each row with a text its page must contain. The about page must carry the same
        // version string that tvVersion shows.
        for ((row, text) in listOf(R.id.itemTerms to "Terms of service, version 1.0.", R.id.itemPrivacy to "Privacy policy, version 1.0.", R.id.itemAbout to "4.7.1 (81)")) {
            SettingsTab.tap(activity, row)
            AppStart.eventually(R.id.webViewFragment) { AppStart.destination(activity) }
            // Reads the data last passed to loadDataWithBaseURL through the Robolectric shadow of
            // the first WebView that has one. The check is containment, so the page may hold more
            // than the expected text.
            await { webViews(activity.findViewById(R.id.container)).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data }?.takeIf { text in it } }
            activity.onBackPressedDispatcher.onBackPressed()
            // Waiting for the settings screen again keeps the next row's tap from landing on the
            // web page screen.
            AppStart.eventually(R.id.settingsFragment) { AppStart.destination(activity) }
        }
    }
}
