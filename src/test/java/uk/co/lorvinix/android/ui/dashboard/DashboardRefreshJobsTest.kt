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
import uk.co.lorvinix.android.R

/** §2 from the start against the stand-in: pulling the system page down reloads what the controller holds; so does the app back from the background for the outside temperature. §18: the partial refresh loop reads it again, with no user action, once its delay has passed. */
@RunWith(RobolectricTestRunner::class)
class DashboardRefreshJobsTest {

    @Test
    fun pullToRefreshShowsAValueChangedAtTheController() {
        val state = AppStart.server.state()
        state.createAccount("pull@example.org", "password123", "P", true)
        val id = state.createSystem("pull@example.org", "Barn", "Vienna").id()
        val activity = AppStart.signedIn("pull@example.org", "password123")
        await { viewsWithText("Vienna, 5°C").firstOrNull() }
        // the outside temperature changes at the boiler; pulling the page down reads it again
        state.changeAtController(id, "1/2/0/0", "-3.5")
        AppStart.swipeDown(await { activity.findViewById<View>(R.id.componentsComposeView)?.takeIf { it.isShown } }, 600f)
        await { viewsWithText("Vienna, -4°C").firstOrNull() }
    }

    @Test
    fun theOutsideTemperatureIsReadAgainWhenTheAppComesBack() {
        val state = AppStart.server.state()
        state.createAccount("resume@example.org", "password123", "R", true)
        val id = state.createSystem("resume@example.org", "Shed", "Graz").id()
        AppStart.signedIn("resume@example.org", "password123")
        await { viewsWithText("Graz, 5°C").firstOrNull() }
        // the outside temperature changes at the boiler while the phone shows its home screen
        AppStart.background()
        state.changeAtController(id, "1/2/0/0", "-3.5")
        AppStart.foreground()
        await { viewsWithText("Graz, -4°C").firstOrNull() }
    }

    @Test
    fun thePartialRefreshLoopShowsAValueChangedAtTheController() {
        val state = AppStart.server.state()
        state.createAccount("loop@example.org", "password123", "L", true)
        val id = state.createSystem("loop@example.org", "Loft", "Linz").id()
        AppStart.signedIn("loop@example.org", "password123")
        await { viewsWithText("Linz, 5°C").firstOrNull() }
        // the loop starts with the app back in the foreground, after half an hour, which also reads the outside
        // temperature once; the system's last lookup is then due again
        AppStart.background()
        AppStart.step(Duration.ofMinutes(30).toMillis())
        state.changeAtController(id, "1/2/0/0", "-3.5")
        AppStart.foreground()
        await { viewsWithText("Linz, -4°C").firstOrNull() }
        // no user action: the value changes at the boiler and the loop's delay (ten minutes) passes
        state.changeAtController(id, "1/2/0/0", "-8.5")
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
