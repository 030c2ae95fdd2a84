package uk.co.lorvinix.android.ui.login

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.user.model.LegalDocumentData
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.data.user.repo.UserLoginState
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

/** Auth and session (§1) from the program's start against the stand-in server: the login form and what follows. */
@RunWith(RobolectricTestRunner::class)
class AuthServerJobsTest {

    @Before
    fun newInstall() {
        val context = ApplicationProvider.getApplicationContext<AppClass>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // on a device androidx.startup's provider does this; no provider runs here
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    /** AppClass reads Config (kept across the tests of one JVM) before a test runs: the next test starts signed out. */
    @After
    fun signedOut() {
        Config.token = ""
    }

    @Test
    fun signInFromTheLoginForm() {
        val activity = start()
        // a harmless slip: no e-mail address
        signIn(activity, "", "password123")
        eventually(activity.getString(R.string.login_missing_title)) { shownDialog(activity) }
        signIn(activity, "b@example.org", "password12")
        eventually(activity.getString(R.string.login_failed_title)) { shownDialog(activity) }
        signIn(activity, "b@example.org", "password123")
        eventually(R.id.dashboardFragment) { destination(activity) }
        assertFalse(Config.isDemoMode)
    }

    @Test
    fun demoCredentialsEnterDemoMode() {
        val activity = start()
        signIn(activity, "demo@example.com", "DEMO_PASSWORD")
        eventually(R.id.dashboardFragment) { destination(activity) }
        assertTrue(Config.isDemoMode)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val activity = start()
        val login = current(activity).requireView()
        type(login, R.id.loginEmail, "b@example.org")
        login.findViewById<View>(R.id.loginForgot).performClick()
        eventually(R.id.forgotPasswordFragment) { destination(activity) }
        val form = current(activity).requireView()
        assertEquals("b@example.org", form.findViewById<TextInputLayout>(R.id.layout).editText!!.text.toString())
        form.findViewById<MainProgressButton>(R.id.button).vb.button.performClick()
        eventually(activity.getString(R.string.password_reset_ok_title)) { shownDialog(activity) }
        assertEquals("Reset your password", server.state().mailsTo("b@example.org").last().subject())
    }

    @Test
    fun unconfirmedAddressIsVerifiedAfterResendingTheMail() {
        server.state().createAccount("c@example.org", "password123", "C", false)
        val activity = start()
        signIn(activity, "c@example.org", "password123")
        eventually(activity.getString(R.string.email_verification_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.email_verification_resend))
        eventually(2) { server.state().mailsTo("c@example.org").size }
        // the dialog stays until the address is confirmed: the user opens the newest link, then confirms in the app
        eventually(activity.getString(R.string.email_verification_title)) { shownDialog(activity) }
        val link = URL(server.state().mailsTo("c@example.org").last().link())
        assertEquals(200, (link.openConnection() as HttpURLConnection).responseCode)
        press(activity, activity.getString(R.string.global_confirm))
        eventually(null) { shownDialog(activity) }
        assertEquals(R.id.dashboardFragment, destination(activity))
    }

    @Test
    fun newTermsAreAccepted() {
        val activity = start()
        signIn(activity, "b@example.org", "password123")
        eventually(R.id.dashboardFragment) { destination(activity) }
        server.state().publishLegalDocument("terms_of_service", "2.0", "Terms of service, version 2.0.")
        // the state a pending terms list from the server gives
        ControllerSession.koin.get<UserRepository>().loginStateChannel.value =
            UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE(listOf(LegalDocumentData("2.0", null, LegalDocumentType.TERMS)))
        eventually(activity.getString(R.string.login_new_terms_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))
        eventually(R.id.legalDocumentAcceptanceFragment) { destination(activity) }
        val screen = current(activity).requireView()
        screen.findViewById<View>(R.id.termsCheckboxHolder).performClick()
        settle()
        screen.findViewById<MainProgressButton>(R.id.bConfirm).vb.button.performClick()
        eventually(R.id.dashboardFragment) { destination(activity) }
        assertEquals("2.0", Config.acceptedTermsVersion)
    }

    @Test
    fun signOutEndsTheSession() {
        val activity = start()
        signIn(activity, "b@example.org", "password123")
        eventually(R.id.dashboardFragment) { destination(activity) }
        val token = Config.token
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settingsFragment
        eventually(R.id.settingsFragment) { destination(activity) }
        current(activity).requireView().findViewById<View>(R.id.ivLogout).performClick()
        press(activity, activity.getString(R.string.common_confirm))
        eventually("") { Config.token }
        assertEquals(401, status("users/me", token))
        assertEquals(R.id.loginFragment, destination(start()))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // sets lorvinix.api.url and lorvinix.cdn.url before the app starts
            ControllerSession.server
        }

        fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

        fun current(activity: MainActivity): Fragment =
            (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!

        fun destination(activity: MainActivity) =
            (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
                .navController.currentDestination?.id

        fun type(root: View, field: Int, text: String) =
            root.findViewById<TextInputLayout>(field).editText!!.setText(text)

        fun signIn(activity: MainActivity, email: String, password: String) {
            val root = current(activity).requireView()
            type(root, R.id.loginEmail, email)
            type(root, R.id.loginPassword, password)
            root.findViewById<MainProgressButton>(R.id.loginButton).vb.button.performClick()
        }

        /** The title of the dialog the current screen shows, if any. */
        fun shownDialog(activity: MainActivity): String? = dialogs(activity).lastOrNull()?.data?.title

        val server get() = ControllerSession.server

        /** The status of a GET of the cloud API with an auth token. */
        fun status(path: String, token: String): Int =
            (URL(server.apiUrl() + path).openConnection() as HttpURLConnection).run {
                setRequestProperty("X-Comfort-Auth", token)
                responseCode
            }

        private fun dialogs(activity: MainActivity) =
            (current(activity).childFragmentManager.fragments + activity.supportFragmentManager.fragments)
                .filterIsInstance<DialogFragment>()

        /** Presses the button of that text in the dialog shown, once it is shown. */
        fun press(activity: MainActivity, button: String) {
            ControllerSession.await {
                val found = ArrayList<View>()
                dialogs(activity).lastOrNull()?.view?.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT)
                found.singleOrNull()
            }.performClick()
            settle()
        }

        /** Runs the main looper until [actual] gives [expected] (network, Room and coroutines take real time), then asserts it. */
        fun <T> eventually(expected: T, actual: () -> T) {
            val end = System.currentTimeMillis() + 30_000
            while (actual() != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // the screen of a destination is made once its fragment transaction runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(expected, actual())
        }

        /** Runs the main looper and gives background work (Room, coroutines, the server) time to finish. */
        fun settle() {
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
    }
}
