/*
 * Holds one update-check result as a Parcelable, so it can travel in a Bundle or Intent extra.
 * localizedMessage picks one entry from the optional language-keyed message map.
 */
package uk.co.lorvinix.android.auto_update

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import java.util.Locale

@Parcelize
data class AppAutoUpdateData(val versionCode: Long, val versionName: String?, private val messages: Map<String, String>?, val force: Boolean, private val downloadUrl: Uri?, private val updateCheckTime: LocalDateTime) : Parcelable {

    // Falls back from the exact device language to its lowercase form, then to English
    val localizedMessage: String?
        get() {
            // Locale.language gives a bare language code such as "de", so map keys must be
            // language codes; with only "en" present, "de" falls through to "en".
            val locale = Locale.getDefault().language
            // If messages is null, every step yields null and the result is null.
            return messages?.get(locale)
                ?: messages?.get(locale.lowercase())
                   ?: messages?.get("EN")
                      ?: messages?.get("en")
        }

}
