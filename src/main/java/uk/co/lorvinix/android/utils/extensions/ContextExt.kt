/*
 * Context helpers for the clipboard, activity lookup, device identity and name, relative time
 * text, status bar size, string lookup by name, locale support and launching view intents.
 * Relative time text and supportedLocale both rely on isAppLocaleSupported: a supported locale
 * gets platform or default-locale formatting, and any other locale gets compact app strings or UK
 * formatting. The intent helpers avoid crashing, either by logging a failed launch or by checking
 * first that some activity can handle the intent.
 */
package uk.co.lorvinix.android.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import java.net.URLEncoder
import java.util.Locale
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.SupportedLanguages
import androidx.core.os.LocaleListCompat

/**
 * Puts the text on the clipboard as plain text labelled by key; if the clipboard service is
 * unavailable, nothing happens.
 */
fun Context.copy(data: String, key: String = "myComfort_log") {
    val myClipboard = this.getSystemService(ClipboardManager::class.java)
    val myClip = ClipData.newPlainText(key, data)
    myClipboard?.setPrimaryClip(myClip)
}

/**
 * Unwraps ContextWrapper layers recursively until a FragmentActivity is found, and returns null
 * when the chain ends at any other kind of Context.
 */
val Context.activity: FragmentActivity?
    get() = when (this) {
        is FragmentActivity -> this

        is ContextWrapper -> this.baseContext.activity

        else -> null // No FragmentActivity here
    }

/**
 * Inserts a compact span such as "5m" into the localised time_ago format string.
 */
private fun Context.getAgoText(ago: String) = this.resources.getString(R.string.time_ago, ago)

val Context.appDeviceId: String
    get() = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Get device name according to user settings.
 */
val Context.deviceName: String?
    get() {
        // Tries the settings keys in this order and takes the first non-null value; any exception
        // while reading them yields null.
        return try {
            Settings.Secure.getString(this.contentResolver, "bluetooth_name")
                ?: Settings.System.getString(this.contentResolver, "bluetooth_name")
                ?: Settings.System.getString(this.contentResolver, Settings.Global.DEVICE_NAME)
                ?: Settings.Secure.getString(this.contentResolver, "lock_screen_owner_info")
                ?: Settings.Global.getString(this.contentResolver, Settings.Global.DEVICE_NAME)
        } catch (e: Exception) {
            null
        }
    }

/**
 * Encodes the name as UTF-8 URL text and turns the form-encoded "+" back into "%20", so spaces
 * come out percent-encoded.
 */
val Context.encodedDeviceName: String?
    get() = if (this.deviceName != null) URLEncoder.encode(this.deviceName, "utf-8").replace("+", "%20") else null

/*
* Relative time span between [time] and [now].
* With an unsupported app locale a compact "ago" text is built instead (e.g. 5m, 3h, 2d).
* */
fun Context.getRelativeTimeSpanString(
    time: ZonedDateTime,
    now: ZonedDateTime = ZonedDateTime.now(ZoneId.of("UTC")),
    minResolution: Long = DateUtils.MINUTE_IN_MILLIS,
    flags: Int = DateUtils.FORMAT_ABBREV_RELATIVE
) = if (isAppLocaleSupported()) {
    // Each time becomes epoch milliseconds from its epoch seconds, with its offset seconds passed
    // as the nano adjustment; in both branches, non-breaking spaces in the result are replaced
    // with plain spaces at the end.
    DateUtils.getRelativeTimeSpanString(
        Instant.ofEpochSecond(time.toEpochSecond(), time.offset.totalSeconds.toLong()).toEpochMilli(),
        Instant.ofEpochSecond(now.toEpochSecond(), now.offset.totalSeconds.toLong()).toEpochMilli(),
        minResolution,
        flags
    ).toString()
} else {
    // On the fallback path, a time in the future gives null and a gap under one minute gives
    // just_now.
    val diff = now.toEpochSecond().seconds - time.toEpochSecond().seconds
    if (diff < 0.seconds) null
    else if (diff < 1.minutes) resources.getString(R.string.just_now)
    else {
        // The first matching unit from largest to smallest wins, and counts are truncated: 45 days
        // gives "1M", 10 days gives "1w" and 90 minutes gives "1h".
        val diffStr = when {
            diff >= 365.days -> String.format("%sy", diff.inWholeDays / 365)
            diff >= 30.days -> String.format("%sM", diff.inWholeDays / 30)
            diff >= 7.days -> String.format("%sw", diff.inWholeDays / 7)
            diff >= 1.days -> String.format("%sd", diff.inWholeDays)
            diff >= 1.hours -> String.format("%sh", diff.inWholeHours)
            else -> String.format("%sm", diff.inWholeMinutes)
        }
        getAgoText(diffStr)
    }
}?.replace("\u00A0", " ")

val Context.statusBarHeight: Int
    get() {
        var result = 0
        // Looks up the platform status_bar_height dimension by name; when the id resolves to 0,
        // the height stays 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

fun Context.getString(resourceName: String): String? {
    return try {
        // An unknown name resolves to id 0, getString throws for it, and the catch turns that into
        // null.
        getString(resources.getIdentifier(resourceName, "string", packageName))
    } catch (e: Exception) {
        null
    }
}

val Context.supportedLocale: Locale
    get() = if (isAppLocaleSupported()) Locale.getDefault() else Locale.UK

/**
 * Whether the language of the first configured locale is supported by the app.
 * When it isn't, [supportedLocale] falls back to [Locale.UK] formatting instead of Locale.getDefault.
 */
fun Context.isAppLocaleSupported(): Boolean {
    // Only the first configured locale counts, and it matches when its language code contains any
    // supported entry as a substring.
    val locale = LocaleListCompat.wrap(resources.configuration.locales).get(0)
    return locale?.language?.let {
        SupportedLanguages.LANGUAGES.firstOrNull { lang -> it.contains(lang) }
    } != null
}

fun Context.showMapIntent(address: String) {
    val mapIntent = Intent(Intent.ACTION_VIEW).apply {
        // The address is URI-encoded into a geo query, and the activity is started only if one
        // resolves, so a device with no map handler just does nothing.
        data = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
    }
    // Attempt to start an activity that can handle the Intent
    if (mapIntent.resolveActivity(this.packageManager) != null) {
        startActivity(mapIntent)
    }
}

fun Context.startIntentViewActivity(intent: Intent) {
    try {
        // Any launch failure is logged rather than thrown to the caller.
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e, "Error launching activity")
    }
}

fun Context.startIntentViewActivity(uri: Uri, withChooserText: String? = null) {
    // Wraps the view intent in a chooser only when chooser text is given.
    startIntentViewActivity(
        intent = Intent(Intent.ACTION_VIEW, uri).let { intent ->
            withChooserText?.let { chooserText ->
                Intent.createChooser(intent, chooserText)
            } ?: intent
        }
    )
}
