/*
 * Maps a mycomfort URI to a DeeplinkType by its host; any other scheme or host yields null.
 */
package uk.co.lorvinix.android.ui.shared

import android.net.Uri

object DeeplinkHandler {
    fun getDeeplink(deeplink: Uri) = if (deeplink.scheme == "mycomfort") when (deeplink.host) {
        "notifications" -> DeeplinkType.Notifications
        "settings" -> DeeplinkType.Settings
        else -> null
    } else null
}
