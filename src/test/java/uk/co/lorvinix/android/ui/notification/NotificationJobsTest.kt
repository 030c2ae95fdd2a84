package uk.co.lorvinix.android.ui.notification

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config

/** §12 from the start against the stand-in: the Notifications tab lists the account's notifications and invitations. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }
    }

    @After
    fun signOut() {
        Config.token = ""
        Config.currentSelectedSystemId = null
    }

    private fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        AppStart.windows().forEach(::walk)
        return out
    }

    private fun notifications(email: String): MainActivity {
        val activity = AppStart.launch()
        AppStart.signIn(activity, email, "password123")
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        await { viewsWithText("Heating circuit").firstOrNull() }
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.notificationListFragment
        AppStart.eventually(R.id.notificationListFragment) { AppStart.destination(activity) }
        return activity
    }

    @Test
    fun theListShowsNotificationsAndInvitations() {
        val state = AppStart.server.state()
        state.createAccount("note@example.org", "password123", "N", true)
        state.createAccount("other@example.org", "password123", "Olga", true)
        val home = state.createSystem("note@example.org", "Home", "Linz").id()
        state.createSystem("note@example.org", "Shed", "Linz")
        val away = state.createSystem("other@example.org", "Chalet", "Linz").id()
        state.notifyAccount("note@example.org", "TextNotification", home, "Filter", "Clean the filter.")
        state.notifyAccount("note@example.org", "TextNotification", away, "Service", "Service due.")
        state.invite(away, "other@example.org", "note@example.org", "Resident")
        notifications("note@example.org")
        await { viewsWithText("Olga invited you to the system Chalet as Permission type resident.").firstOrNull() }
        // the system of this notification is not on the phone: its own title, with no system name ("null")
        await { viewsWithText("Service").firstOrNull() }
        assertTrue(texts().none { "null" in it })
        // with two systems on the phone, a notification names its system
        val list = await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.recyclerView) } }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { viewsWithText("Home\nFilter").firstOrNull() }
    }
}
