package uk.co.lorvinix.android.ui.login

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.current
import uk.co.lorvinix.android.AppStart.destination
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.settle
import uk.co.lorvinix.android.AppStart.signIn
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

/** Auth and session from the program's start against the stand-in server: the login form and what follows. */
@RunWith(RobolectricTestRunner::class)
class AuthServerJobsTest {

    @Test
    fun signInFromTheLoginForm() {
        val activity = AppStart.launch()
        // a harmless slip: an address with no top-level domain
        signIn(activity, "b@example", "password123")
        // The first attempt must end in the missing-data dialog, and its OK is pressed before the
        // next sign-in, because press acts on the last dialog found.
        eventually(activity.getString(R.string.login_missing_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))
        // One character short of the account's password123, so the server refuses it and the
        // failed-login dialog shows.
        signIn(activity, "b@example.org", "password12")
        eventually(activity.getString(R.string.login_failed_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))
        signIn(activity, "b@example.org", "password123")
        eventually(R.id.dashboardFragment) { destination(activity) }
        // A real account's sign-in must leave demo mode off, in contrast with the next test.
        assertFalse(Config.isDemoMode)
    }

    @Test
    fun demoCredentialsEnterDemoMode() {
        val activity = AppStart.launch()
        signIn(activity, "demo@example.com", "DEMO_PASSWORD")
        eventually(R.id.dashboardFragment) { destination(activity) }
        assertTrue(Config.isDemoMode)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val activity = AppStart.launch()
        // The email typed on the login view is expected to be carried into the forgot-password
        // form, as the assertion after navigation checks.
        val login = current(activity).requireView()
        AppStart.type(login, R.id.loginEmail, "b@example.org")
        login.findViewById<View>(R.id.loginForgot).performClick()
        eventually(R.id.forgotPasswordFragment) { destination(activity) }
        val form = current(activity).requireView()
        assertEquals("b@example.org", form.findViewById<TextInputLayout>(R.id.layout).editText!!.text.toString())
        // vb.button is the plain button inside MainProgressButton; clicking it sends the reset
        // request.
        form.findViewById<MainProgressButton>(R.id.button).vb.button.performClick()
        eventually(activity.getString(R.string.password_reset_ok_title)) { shownDialog(activity) }
        // last() takes the newest mail, so earlier mails to the same address do not affect the
        // check.
        assertEquals("Reset your password", server.state().mailsTo("b@example.org").last().subject())
    }

    @Test
    fun unconfirmedAddressIsVerifiedAfterResendingTheMail() {
        server.state().createAccount("c@example.org", "password123", "C", false)
        val activity = AppStart.launch()
        signIn(activity, "c@example.org", "password123")
        eventually(activity.getString(R.string.email_verification_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.email_verification_resend))
        // One mail to the address exists before the resend, so the resend's mail makes the count
        // 2.
        eventually(2) { server.state().mailsTo("c@example.org").size }
        // the dialog stays until the address is confirmed: the user opens the newest link, then confirms in the app
        eventually(activity.getString(R.string.email_verification_title)) { shownDialog(activity) }
        // A plain HTTP GET of the newest mail's link stands for the user opening it; 200 means the
        // server accepted it.
        val link = URL(server.state().mailsTo("c@example.org").last().link())
        assertEquals(200, (link.openConnection() as HttpURLConnection).responseCode)
        press(activity, activity.getString(R.string.global_confirm))
        eventually(null) { shownDialog(activity) }
        assertEquals(R.id.dashboardFragment, destination(activity))
    }

    @Test
    fun signOutFromTheSettingsIcon() {
        val activity = signedIn("b@example.org")
        // The token is kept so the server can be asked afterwards whether it still works.
        val token = Config.token
        tab(activity, R.id.settingsFragment)
        current(activity).requireView().findViewById<View>(R.id.ivLogout).performClick()
        press(activity, activity.getString(R.string.common_confirm))
        // Sign-out clears the token to an empty string.
        eventually("") { Config.token }
        // The old token is refused with 401, so the sign-out also ended the session on the server.
        assertEquals(401, status("users/me", token))
        eventually(R.id.loginFragment) { destination(activity) }
        // A fresh launch landing on login shows the signed-out state outlives the activity.
        assertEquals(R.id.loginFragment, destination(AppStart.launch()))
    }

    @Test
    fun anEndedSessionShowsSessionExpiredAndSignsOut() {
        val activity = signedIn("b@example.org")
        // signed out elsewhere: neither token is valid any more
        server.state().endSessions("b@example.org")
        // Opening the notifications tab sends requests with the ended tokens; their failure must
        // raise the session-expired dialog.
        tab(activity, R.id.notificationListFragment)
        eventually(activity.getString(R.string.session_expired_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))
        eventually("") { Config.token }
        assertEquals(R.id.loginFragment, destination(AppStart.launch()))
    }

    @Test
    fun twoRequestsAtOnceRefreshTheTokenOnce() {
        val system = server.state().createSystem("b@example.org", "House", "Vienna")
        // The notification gives the list a row, Service due, to wait for once the requests
        // succeed.
        server.state().notifyAccount("b@example.org", "info", system.id(), "Service due", "The yearly service is due.")
        val activity = signedIn("b@example.org")
        val token = Config.token
        // Only the auth tokens expire, so a refresh can still obtain a new one.
        server.state().expireAuthTokens()
        // the notifications tab loads notifications and invitations at once: both get 401 together
        tab(activity, R.id.notificationListFragment)
        AppStart.await { AppStart.viewsWithText("Service due").firstOrNull() }
        // A changed token that the server accepts with 200, and no dialog, show that the refresh
        // replaced the token without signing out.
        assertNotEquals(token, Config.token)
        assertEquals(200, status("users/me", Config.token))
        assertNull(shownDialog(activity))
    }

    /**
     * A getter, so each use reads AppStart.server.
     */
    private val server get() = AppStart.server

    /** The stand-in's account b@example.org (one stand-in for the class's tests). */
    @Before
    fun account() {
        // Created only when absent, because the server's accounts persist between the class's
        // tests.
        if (server.state().account("b@example.org") == null) server.state().createAccount("b@example.org", "password123", "B", true)
    }

    /**
     * Every signed-in test uses password123, the password the account is created with.
     */
    private fun signedIn(email: String) = AppStart.signedIn(email, "password123")

    private fun tab(activity: MainActivity, id: Int) {
        // Selecting the menu item by a destination id relies on the bottom navigation's item ids
        // matching the nav graph's ids; the wait that follows checks this.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        eventually(id) { destination(activity) }
    }

    /** The title of the dialog the current screen shows, if any. */
    private fun shownDialog(activity: MainActivity): String? = dialogs(activity).lastOrNull()?.data?.title

    /** The status of a GET of the cloud API with an auth token. */
    private fun status(path: String, token: String): Int =
        (URL(server.apiUrl() + path).openConnection() as HttpURLConnection).run {
            // The token travels in the X-Comfort-Auth header; reading responseCode sends the GET.
            setRequestProperty("X-Comfort-Auth", token)
            responseCode
        }

    /**
     * The current screen's child fragments come first and the activity's after, so lastOrNull
     * prefers a dialog held by the activity.
     */
    private fun dialogs(activity: MainActivity) =
        (current(activity).childFragmentManager.fragments + activity.supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>()

    /** Presses the button of that text in the dialog shown, once it is shown. */
    private fun press(activity: MainActivity, button: String) {
        AppStart.await {
            val found = ArrayList<View>()
            // singleOrNull gives null for no match or several matches, so await keeps retrying
            // until exactly one view in the dialog carries that text.
            dialogs(activity).lastOrNull()?.view?.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT)
            found.singleOrNull()
        }.performClick()
        // Settling lets the dialog close and its follow-up run before the caller's next check.
        settle()
    }

    /** Terms published after the sign-up: the sign-in asks for them, and the dashboard follows once they are accepted. */
    @Test
    fun newTermsAreAcceptedAtSignIn() {
        // b@example.org accepts them here, so the class's other tests sign in with the terms current
        server.state().publishLegalDocument("terms_of_service", "2.0", "Terms of service, version 2.0.")
        val activity = AppStart.launch()
        signIn(activity, "b@example.org", "password123")
        eventually(activity.getString(R.string.login_new_terms_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))
        // After the new-terms dialog's OK, the app must move to the acceptance screen rather than
        // the dashboard.
        eventually(R.id.legalDocumentAcceptanceFragment) { destination(activity) }
        val screen = current(activity).requireView()
        // Tapping the holder ticks the terms checkbox; settle runs pending work before confirm is
        // pressed.
        screen.findViewById<View>(R.id.termsCheckboxHolder).performClick()
        settle()
        screen.findViewById<MainProgressButton>(R.id.bConfirm).vb.button.performClick()
        eventually(R.id.dashboardFragment) { destination(activity) }
        // The server records version 2.0 as accepted for the account.
        assertEquals("2.0", server.state().account("b@example.org").acceptedTerms())
    }

    /** The login screen downloads the demo catalogue: the demo button then shows its systems. */
    @Test
    fun theDemoShowsTheDownloadedCatalogue() {
        // The bundled asset is read and "Demo house" is swapped for "Lakeside cabin", so seeing
        // the new name proves the app used the downloaded file and not its own copy.
        val bundled = AppStart.host().assets.open("demo/demo.json").use { it.readBytes().decodeToString() }
        server.state().putFile("parameters/demo.json", "application/json", bundled.replace("Demo house", "Lakeside cabin").toByteArray())
        val activity = AppStart.launch()
        // a moment on the login screen while it downloads
        settle()
        AppStart.signInDemo(activity)
        // Waits until the downloaded catalogue's renamed system is on screen.
        AppStart.await { AppStart.viewsWithText("Lakeside cabin").firstOrNull() }
    }
}
