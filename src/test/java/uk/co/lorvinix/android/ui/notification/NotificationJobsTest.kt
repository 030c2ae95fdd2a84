/*
 * Tests the Notifications tab by seeding accounts, systems, notifications and invitations into the
 * server's state, signing in through AppStart and reading what every window shows. The
 * notifications helper signs in, waits for the dashboard's Heating circuit card and switches tabs;
 * rowButton climbs from a text up to the row that holds a button; texts collects all shown text.
 * Each test creates its own accounts, so server state left by one test does not reach another.
 */
package uk.co.lorvinix.android.ui.notification

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** From the start against the stand-in: the Notifications tab lists notifications and invitations; invitations are accepted or declined. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /**
     * Walks each window depth-first and collects the text of every shown TextView, including text
     * split across rows.
     */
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
        val activity = AppStart.signedIn(email, "password123")
        // Waiting for the dashboard's Heating circuit card means the dashboard has loaded before
        // the tab switches.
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
        // The invitation row names the inviter and the role, as the awaited sentence shows.
        state.invite(away, "other@example.org", "note@example.org", "Resident")
        notifications("note@example.org")
        await { viewsWithText("Olga invited you to the system Chalet as Permission type resident.").firstOrNull() }
        // the system of this notification is not on the phone: its own title, with no system name ("null")
        await { viewsWithText("Service").firstOrNull() }
        // No shown text may contain "null", which a missing system name would produce.
        assertTrue(texts().none { "null" in it })
        // with two systems on the phone, a notification names its system
        val list = await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.recyclerView) } }
        // The RecyclerView lays out only rows near the visible area, so scrolling to the last item
        // brings the Home notification's row into view.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        await { viewsWithText("Home\nFilter").firstOrNull() }
    }

    /** The accept / decline button of the invitation row whose text holds [text]. */
    private fun rowButton(text: String, button: Int): View = await {
        // Climbs the parents of the first view with the text until an ancestor holds the button
        // id, which finds the row's own button.
        generateSequence(viewsWithText(text).firstOrNull()) { it.parent as? View }.firstNotNullOfOrNull { it.findViewById<View>(button) }
    }

    @Test
    fun anOwnerInvitationIsAcceptedWithANameAndAnotherDeclined() {
        val state = AppStart.server.state()
        state.createAccount("inv@example.org", "password123", "I", true)
        state.createAccount("carla@example.org", "password123", "Carla", true)
        state.createSystem("inv@example.org", "House", "Graz")
        val cottage = state.createSystem("carla@example.org", "Cottage", "Graz").id()
        val barn = state.createSystem("carla@example.org", "Barn", "Graz").id()
        state.invite(cottage, "carla@example.org", "inv@example.org", "Owner")
        val toBarn = state.invite(barn, "carla@example.org", "inv@example.org", "Resident")
        val activity = notifications("inv@example.org")

        // accepting an owner invitation asks for the system's name first
        rowButton("the system Cottage", R.id.buttonPositive).performClick()
        // Gives the name dialog time to appear after the accept tap.
        AppStart.settle(500)
        val input = await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<EditText>(R.id.systemNameInput) } }
        // The name field starts with the system's name from the server.
        assertEquals("Cottage", input.text.toString())
        input.setText("Our cottage")
        input.rootView.findViewById<View>(R.id.positiveButton).performClick()
        // Polls the server until the permission becomes Owner, so the accept reached it before the
        // result dialog is dismissed.
        await { state.permission(cottage, "inv@example.org")?.takeIf { it == "Owner" } }
        AppStart.clickText(activity.getString(R.string.dialog_ok))

        rowButton("the system Barn", R.id.buttonNegative).performClick()
        AppStart.clickText(activity.getString(R.string.dialog_ok))
        // Declining closes the invitation on the server without granting any permission.
        AppStart.eventually(false) { state.invitationOpen(toBarn) }
        assertNull(state.permission(barn, "inv@example.org"))

        // the new system shows on the dashboard under the given name
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.dashboardFragment
        // The dashboard shows the name typed in the dialog, so the accepted system was renamed.
        await { viewsWithText("Our cottage").firstOrNull() }
    }

    @Test
    fun theBadgeCountsUnseenNotificationsUntilTheListIsSeen() {
        val state = AppStart.server.state()
        state.createAccount("seen@example.org", "password123", "S", true)
        val home = state.createSystem("seen@example.org", "Home", "Linz").id()
        state.notifyAccount("seen@example.org", "TextNotification", home, "Filter", "Clean the filter.")
        state.notifyAccount("seen@example.org", "TextNotification", home, "Pellets", "Order pellets.")
        val activity = AppStart.signedIn("seen@example.org", "password123")
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // Reads the badge's number only while it is visible; a hidden or missing badge gives null.
        val badge = { navigation.getBadge(R.id.notificationListFragment)?.takeIf { it.isVisible }?.number }
        // Both seeded notifications count as unseen after sign-in.
        AppStart.eventually(2) { badge() }
        navigation.selectedItemId = R.id.notificationListFragment
        await { viewsWithText("Pellets").firstOrNull() }
        // Once the list has shown its rows, the badge goes away.
        AppStart.eventually(null) { badge() }
        // back on the dashboard, the seen notifications still count none
        navigation.selectedItemId = R.id.dashboardFragment
        // Settles so any reload on returning to the dashboard has run before checking that the
        // badge stays gone.
        AppStart.settle()
        assertNull(badge())
    }
}
