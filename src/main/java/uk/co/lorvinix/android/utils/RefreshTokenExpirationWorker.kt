/*
 * Schedules a one-off background job that fires a set span before the stored refresh token expires
 * and then posts a high-priority notification that opens MainActivity. scheduleWork reads the
 * token's exp claim, subtracts the threshold and enqueues this worker under one unique name with
 * REPLACE, so each call supersedes any pending run, and cancelWork removes it. When the job runs,
 * doWork rereads the token from Config rather than using the one passed at scheduling time. That
 * token then decides whether to notify or to schedule again.
 */
package uk.co.lorvinix.android.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.auth0.jwt.JWT
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalUnit
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.net.ApiEnvironment
import uk.co.lorvinix.android.utils.extensions.toLocaleDateTime

class RefreshTokenExpirationWorker(
	private val context: Context,
	workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

	companion object {

		/**
		 * Seven days in production and ten minutes in any other environment; it is only meaningful
		 * together with expirationThresholdUnit, which switches on the same check.
		 */
		private val expirationThreshold: Long
			get() = if (ApiEnvironment.get() == ApiEnvironment.PRODUCTION) 7L else 10L

		private val expirationThresholdUnit: TemporalUnit
			get() = if (ApiEnvironment.get() == ApiEnvironment.PRODUCTION) ChronoUnit.DAYS else ChronoUnit.MINUTES

		/**
		 * Does nothing when the token has no exp claim, and a malformed token makes JWT.decode
		 * throw. Example in production: a token expiring 30 days from now gives a dispose time and
		 * a delay of 23 days, in milliseconds.
		 */
		fun scheduleWork(context: Context, refreshToken: String) {
			val expirationDate = JWT.decode(refreshToken).expiresAt
			if (expirationDate != null) {
				val expirationDateTime = expirationDate.toLocaleDateTime()
				val disposeDateTime = expirationDateTime.minus(
					expirationThreshold,
					expirationThresholdUnit
				)
				// Delay until the threshold before the refresh token expires
				val delayDuration = ChronoUnit.MILLIS.between(LocalDateTime.now(), disposeDateTime)

				OneTimeWorkRequest.Builder(RefreshTokenExpirationWorker::class.java)
					.setInitialDelay(delayDuration, TimeUnit.MILLISECONDS)
					.build()
					.also { workRequest ->
						WorkManager
							.getInstance(context)
							.enqueueUniqueWork("refresh-token-expiration", ExistingWorkPolicy.REPLACE, workRequest)
					}
			}
		}

		fun cancelWork(context: Context) {
			WorkManager
				.getInstance(context)
				.cancelUniqueWork("refresh-token-expiration")
		}

	}

	/**
	 * Returns null when no refresh token is stored or it carries no exp claim, which makes doWork
	 * finish without notifying or rescheduling.
	 */
	private fun getRefreshExpirationDateTime(): LocalDateTime? {
		return if (Config.refreshToken.isNotBlank()) {
			val date = JWT.decode(Config.refreshToken).expiresAt
			if (date != null) date.toLocaleDateTime() else null
		} else null
	}

	/**
	 * True once the current time is past expiry minus the threshold. If the worker fires before
	 * that point, this is false and doWork enqueues a fresh run.
	 */
	private fun isNotificationRequired(expirationDateTime: LocalDateTime): Boolean {
		val disposeNotificationDateTime = expirationDateTime.minus(
			expirationThreshold,
			expirationThresholdUnit
		)
		return disposeNotificationDateTime.isBefore(LocalDateTime.now())
	}

	/**
	 * The channel ID must match the one given to NotificationCompat.Builder in showNotification.
	 * Android treats re-creating an existing channel as a no-op, so doWork calls this before every
	 * notification.
	 */
	private fun createNotificationChannel() {
		val channel = NotificationChannel(
			"my-comfort-notification-channel",
			"Session info",
			NotificationManager.IMPORTANCE_HIGH
		).apply {
			description = "Notifies the user that the refresh token is going to expire soon."
			enableVibration(true)
		}

		val notificationManager: NotificationManager? = context.getSystemService(
			Context.NOTIFICATION_SERVICE
		) as NotificationManager?

		notificationManager?.createNotificationChannel(channel)
	}

	/**
	 * Tapping opens MainActivity and auto-cancel then dismisses the notification. It is posted
	 * under a random ID rather than a fixed one.
	 */
	private fun showNotification() {
		val intent = Intent(context, MainActivity::class.java)
		val pendingIntent: PendingIntent = PendingIntent.getActivity(
			context,
			0,
			intent,
			PendingIntent.FLAG_IMMUTABLE
		)

		val notification: Notification = NotificationCompat.Builder(
			context,
			"my-comfort-notification-channel"
		)
			.setSmallIcon(R.drawable.ic_lorvinix_logo_icon_24dp)
			.setContentTitle(context.getString(R.string.session_expired_notification_title))
			.setContentText(context.getString(R.string.session_expired_notification_message))
			.setContentIntent(pendingIntent)
			.setCategory(Notification.CATEGORY_REMINDER)
			.setVibrate(longArrayOf(1000, 1000))
			.setAutoCancel(true)
			.setPriority(NotificationCompat.PRIORITY_HIGH)
			.build()

		val notificationManager: NotificationManager? = context.getSystemService(
			Context.NOTIFICATION_SERVICE
		) as NotificationManager?
		notificationManager?.notify(Random.nextInt(), notification)
	}

	/**
	 * Always returns success, even when no token is found. A later run comes only from the
	 * scheduleWork call in the else branch.
	 */
	override fun doWork(): Result {
		val expirationDateTime = getRefreshExpirationDateTime()
		if (expirationDateTime != null) {
			if (isNotificationRequired(expirationDateTime)) {
				createNotificationChannel()
				showNotification()
			} else {
				Companion.scheduleWork(context, Config.refreshToken)
			}
		}

		return Result.success()
	}
}
