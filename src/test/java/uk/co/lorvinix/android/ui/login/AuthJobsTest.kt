package uk.co.lorvinix.android.ui.login

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config

/** Sign-in jobs (§1) from the program's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    @Test
    fun anInvalidEmailIsRefusedThenTheAccountSignsIn() {
        server.state().createAccount("ann@home.example", "Secret-123", "Ann", true)
        val activity = start()
        signIn(activity, "ann@home", "Secret-123")
        assertEquals(R.id.loginFragment, destination(activity))
        assertTrue(Config.token.isNullOrEmpty())

        signIn(activity, "ann@home.example", "Secret-123")
        assertEquals(R.id.dashboardFragment, destination(activity))
        assertFalse(Config.isDemoMode)
        assertFalse(Config.token.isNullOrEmpty())
    }

    @Test
    fun theDemoCredentialsEnterDemoMode() {
        val activity = start()
        signIn(activity, "demo@example.com", "DEMO_PASSWORD")
        assertEquals(R.id.dashboardFragment, destination(activity))
        assertTrue(Config.isDemoMode)
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        server.state().createAccount("bob@home.example", "Secret-123", "Bob", true)
        val activity = start()
        activity.findViewById<TextInputLayout>(R.id.loginEmail).editText!!.setText("bob@home.example")
        activity.findViewById<View>(R.id.loginForgot).performClick()
        settle()
        // the address is handed on to the next screen
        assertEquals("bob@home.example", activity.findViewById<TextInputLayout>(R.id.layout).editText!!.text.toString())
        activity.findViewById<View>(R.id.button).findViewById<View>(R.id.progress_button).performClick()
        settle()
        assertTrue(server.state().mailsTo("bob@home.example").isNotEmpty())
    }

    private fun signIn(activity: MainActivity, email: String, password: String) {
        activity.findViewById<TextInputLayout>(R.id.loginEmail).editText!!.setText(email)
        activity.findViewById<TextInputLayout>(R.id.loginPassword).editText!!.setText(password)
        activity.findViewById<View>(R.id.loginButton).findViewById<View>(R.id.progress_button).performClick()
        settle()
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("lorvinix.api.url", server.apiUrl())
            System.setProperty("lorvinix.cdn.url", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()

        fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

        fun destination(activity: MainActivity) =
            (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController.currentDestination?.id

        /** Runs the main looper and gives background work (Room, network, coroutines) time to finish. */
        fun settle() {
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }
    }
}
