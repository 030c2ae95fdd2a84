/*
 * Receives Firebase Cloud Messaging pushes and token changes for the app. On a message, the
 * optional "deeplink" data value is parsed into a Uri and classified by DeeplinkHandler. A
 * Notifications deeplink also starts a refresh of invitations and notifications in the user
 * session scope. Every message then becomes a system notification whose tap opens MainActivity
 * with that deeplink as the intent data. A new token is stored in Config and the notification
 * settings are re-sent. The companion functions switch FCM auto-init on or off.
 */
package uk.co.lorvinix.android.net

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import org.koin.android.ext.android.inject

import timber.log.Timber

import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.ui.shared.DeeplinkHandler
import uk.co.lorvinix.android.ui.shared.DeeplinkType

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val repo: NotificationRepository by inject()

    override fun onMessageReceived(message: RemoteMessage) {

        val url = message.data["deeplink"]
        val deeplink = url?.let { Uri.parse(it) }
        val deeplinkType = deeplink?.let { DeeplinkHandler.getDeeplink(it) }
        when (deeplinkType) {
            DeeplinkType.Notifications -> {
                // combine emits only once both flows have emitted, and the lambda discards their
                // values, so the collection runs only for the repository calls; it is launched in
                // userSessionScope so it outlives this callback, and errors are logged instead of
                // propagating.
                repo.getInvitations().combine(repo.getNotifications()) { _, _ -> }
                    .catch { e ->
                        Timber.e(e, "Error refreshing notifications from Firebase service")
                    }.launchIn(repo.appClass.userSessionScope)
            }

            // Settings links and absent or unrecognised deeplinks trigger no refresh, but a
            // notification is still shown below.
            DeeplinkType.Settings -> Unit
            null -> Unit
        }

        // Data-only messages have no notification payload, so the title falls back to the app name
        // and the body to an empty string.
        val title: String = message.notification?.title ?: getString(R.string.app_name)
        val text: String = message.notification?.body ?: ""

        sendNotification(title, text, deeplink)
    }

    override fun onNewToken(token: String) {
        Timber.tag("push_token").d(token)
        // The token is saved before the settings update is launched; any failure of that update is
        // silently dropped by the empty catch.
        Config.pushToken = token
        repo.updateNotificationSettings()
            .catch { }
            .launchIn(repo.appClass.userSessionScope)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private fun sendNotification(titleFcm: String, messageFcm: String, deeplink: Uri?) {
        // A null deeplink leaves the intent without data. CLEAR_TOP removes activities above an
        // existing MainActivity instead of stacking a new one on top.
        val intent = Intent(this, MainActivity::class.java).apply {
            data = deeplink
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(titleFcm)
            .setContentText(messageFcm)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setSmallIcon(R.drawable.ic_baseline_notifications_none_24)
            .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-creating a channel with an existing id does not duplicate it, so calling this on
        // every message is harmless.
        val channel = NotificationChannel(
            channelId,
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

        // A random id in 0..9999 usually gives each push its own notification; when two ids
        // collide, the newer notification replaces the older one.
        notificationManager.notify(Random.nextInt(0, 10000), notificationBuilder.build())
    }

    companion object {

        fun enablePushes() {
            // Pushes stay off when remote use is not allowed.
            if (!Config.canUseRemote) {
                return
            }
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        }

        /**
         * Remove the currently assigned FCM token. This will result in new pushes not being received. ongoing pushes might still be received.
         */
        fun disablePushes() {
            // Auto-init is turned off before the token is deleted so the SDK does not generate a
            // replacement token on its own.
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            FirebaseMessaging.getInstance().deleteToken()
        }
    }
}
