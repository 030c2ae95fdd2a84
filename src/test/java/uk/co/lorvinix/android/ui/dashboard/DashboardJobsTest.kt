package uk.co.lorvinix.android.ui.dashboard

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText

/** §2 from the start against the stand-in: after sign-in the first system is selected and shows its cards. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    @Test
    fun afterSignInTheFirstSystemShowsItsCards() {
        AppStart.server.state().createAccount("view@example.org", "password123", "D", true)
        AppStart.server.state().createSystem("view@example.org", "House", "Vienna")
        val activity = AppStart.signedIn("view@example.org", "password123")
        // no tab tapped: the first system is selected, loaded, and its component cards show
        await { viewsWithText("House").firstOrNull() }
        await { viewsWithText("Heating circuit").firstOrNull() }
        await { viewsWithText("Hot water").firstOrNull() }
    }
}
