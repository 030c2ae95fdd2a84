package uk.co.lorvinix.android

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.data.database.Config

/** The program's start (issue 17): AppClass and MainActivity, from the login screen to every tab. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A new install: Config (an object) keeps its stores across the tests of one JVM, so the session of
     * the previous test is dropped. A device has an ANDROID_ID (the app's device id); Robolectric's
     * settings start without one.
     */
    @Before
    fun newInstall() {
        Config.token = ""
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<AppClass>().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun newInstallStartsOnLogin() {
        val activity = start()
        assertEquals(R.id.loginFragment, destination(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation).visibility)
    }

    @Test
    fun demoLoginShowsDashboard() {
        val activity = signedIn()
        assertEquals(R.id.dashboardFragment, destination(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation).visibility)
    }

    @Test
    fun bottomNavigationReachesEachTab() {
        val activity = signedIn()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        for (tab in listOf(R.id.statisticsFragment, R.id.notificationListFragment, R.id.settingsFragment, R.id.dashboardFragment)) {
            navigation.selectedItemId = tab
            settle()
            assertEquals(tab, destination(activity))
        }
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
    }

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /** Signs in with the demo account from the login screen (a demo session of an earlier test may still be on). */
    private fun signedIn(): MainActivity = start().also {
        it.findViewById<View>(R.id.loginFakeAccount)?.performClick()
        settle()
    }

    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
            .navController.currentDestination?.id

    /** Runs the main looper and gives background work (Room, coroutines) time to finish. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
