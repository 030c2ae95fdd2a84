package uk.co.lorvinix.android.net

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.destination
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** From the start against the stand-in: Firebase hands the signed-in app a push, and a new push token. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    @Test
    fun aPushIsShownRefreshesTheBadgeAndOpensTheNotificationsAndANewTokenReachesTheServer() {
        val state = AppStart.server.state()
        state.createAccount("push@example.org", "password123", "P", true)
        val house = state.createSystem("push@example.org", "House", "Vienna").id()
        state.createSystem("push@example.org", "Shed", "Vienna")
        val activity = AppStart.signedIn("push@example.org", "password123")
        val badge = { activity.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.notificationListFragment)?.takeIf { it.isVisible }?.number }
        eventually(null) { badge() }

        // the cloud sends a notification and its push; Firebase hands the message (notification part and data) to the app's service
        state.notifyAccount("push@example.org", "InfoNotification", house, "Service due", "Book the yearly service.")
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Service due")
            putString("gcm.n.body", "Book the yearly service.")
            putString("deeplink", "mycomfort://notifications")
        }))
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Service due", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Book the yearly service.", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // the notifications link refreshes the list: the tab's badge counts the new one
        eventually(1) { badge() }

        // a tap on it opens the app anew (its intent clears the old one) on the Notifications tab, the notification under its system
        shown.contentIntent.send()
        val intent = shadowOf(activity.application).nextStartedActivity
        AppStart.controller.pause().stop().destroy()
        val opened = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        eventually(R.id.notificationListFragment) { destination(opened) }
        await { viewsWithText("House\nService due").firstOrNull() }

        service.onNewToken("token-2")
        eventually("token-2") { state.pushToken("push@example.org") }
    }
}
