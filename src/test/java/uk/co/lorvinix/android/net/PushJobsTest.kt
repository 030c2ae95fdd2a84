package uk.co.lorvinix.android.net

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.server

/** §12 against the stand-in server: Firebase hands the app a push, and a new push token. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private lateinit var service: MyFirebaseMessagingService

    @Before
    fun signedIn() {
        ControllerSession.signIn()
        service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
    }

    @Test
    fun aPushIsShownOpensTheAppAndRefreshesTheNotifications() {
        val id = server.state().notifyAccount("b@example.org", "InfoNotification", ControllerSession.system.id(), "Service due", "Book the yearly service.")
        // what Firebase passes for a notification message with data
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Service due")
            putString("gcm.n.body", "Book the yearly service.")
            putString("deeplink", "mycomfort://notifications")
        })
        service.onMessageReceived(message)

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Service due", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Book the yearly service.", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(Uri.parse("mycomfort://notifications"), opens.data)
        // the notifications link also refreshes the stored list
        val stored = await { runBlocking { koin.get<NotificationRepository>().getNotification(id).first() } }
        assertEquals("Service due", stored.title)
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        service.onNewToken("token-2")
        assertEquals("token-2", await { server.state().pushToken("b@example.org") })
    }
}
