package uk.co.lorvinix.android

import android.view.View
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.data.database.Config

/** The program's start (§0): the host's start, the login form, and the work the app does on each return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun signedOut() {
        Config.token = ""
    }

    @Test
    fun signInThroughTheFormReachesTheDashboard() {
        account()
        val activity = AppStart.launch()
        assertEquals(R.id.loginFragment, AppStart.destination(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation).visibility)
        AppStart.signIn(activity, EMAIL, PASSWORD)
        eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation).visibility)
    }

    @Test
    fun levelsAreDownloadedOnEachReturnToTheForeground() {
        val levels = "{\"version\":\"start-test\"}"
        AppStart.server.state().putFile("parameters/levels.json", "application/json", levels.toByteArray())
        val activity = AppStart.launch()
        val file = File(activity.cacheDir, "levels/levels.json")
        eventually(levels) { file.takeIf { it.exists() }?.readText() }
        // to the background (the home button), then back: the download runs again
        AppStart.background()
        file.delete()
        AppStart.foreground()
        eventually(levels) { file.takeIf { it.exists() }?.readText() }
    }

    private fun account() {
        if (AppStart.server.state().account(EMAIL) == null) AppStart.server.state().createAccount(EMAIL, PASSWORD, "Ann", true)
    }

    companion object {
        const val EMAIL = "ann@example.org"
        const val PASSWORD = "password123"
    }
}
