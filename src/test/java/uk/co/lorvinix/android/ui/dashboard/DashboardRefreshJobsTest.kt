package uk.co.lorvinix.android.ui.dashboard

import android.view.View
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** From the start against the stand-in: pulling the system page down reloads what the controller holds; so does the app back from the background for the outside temperature. §18: the partial refresh loop reads it again, with no user action, once its delay has passed. */
@RunWith(RobolectricTestRunner::class)
class DashboardRefreshJobsTest {

    /** A new account's system in [city] at [email], signed in, its dashboard showing the outside temperature (5 °C). */
    private fun dashboard(email: String, name: String, city: String): Pair<String, MainActivity> {
        val state = AppStart.server.state()
        state.createAccount(email, "password123", "Owner", true)
        val id = state.createSystem(email, name, city).id()
        val activity = AppStart.signedIn(email, "password123")
        await { viewsWithText("$city, 5°C").firstOrNull() }
        return id to activity
    }

    /**
     * The outside temperature changes at the boiler while the phone shows its home screen for [awayMillis]; the app
     * back in the foreground reads it again.
     */
    private fun backAfter(id: String, city: String, awayMillis: Long = 0) {
        AppStart.background()
        AppStart.step(awayMillis)
        AppStart.server.state().changeAtController(id, "1/2/0/0", "-3.5")
        AppStart.foreground()
        await { viewsWithText("$city, -4°C").firstOrNull() }
    }

    @Test
    fun pullToRefreshShowsAValueChangedAtTheController() {
        val (id, activity) = dashboard("pull@example.org", "Barn", "Vienna")
        // the outside temperature changes at the boiler; pulling the page down reads it again
        AppStart.server.state().changeAtController(id, "1/2/0/0", "-3.5")
        AppStart.swipeDown(await { activity.findViewById<View>(R.id.componentsComposeView)?.takeIf { it.isShown } }, 600f)
        await { viewsWithText("Vienna, -4°C").firstOrNull() }
    }

    @Test
    fun theOutsideTemperatureIsReadAgainWhenTheAppComesBack() {
        val (id, _) = dashboard("resume@example.org", "Shed", "Graz")
        backAfter(id, "Graz")
    }

    @Test
    fun thePartialRefreshLoopShowsAValueChangedAtTheController() {
        val (id, _) = dashboard("loop@example.org", "Loft", "Linz")
        // the loop starts with the app back in the foreground, after half an hour: the system's last lookup is then due
        // again
        backAfter(id, "Linz", Duration.ofMinutes(30).toMillis())
        // no user action: the value changes at the boiler and the loop's delay (ten minutes) passes
        AppStart.server.state().changeAtController(id, "1/2/0/0", "-8.5")
        AppStart.step(Duration.ofMinutes(10).toMillis())
        await { viewsWithText("Linz, -9°C").firstOrNull() }
    }

    companion object {
        /** Coroutine delays (the loop's, on Dispatchers.IO) run on the main looper's clock, which the test moves on. */
        @JvmStatic
        @BeforeClass
        fun delaysOnTheLooperClock() {
            System.setProperty("kotlinx.coroutines.main.delay", "true")
        }
    }
}
