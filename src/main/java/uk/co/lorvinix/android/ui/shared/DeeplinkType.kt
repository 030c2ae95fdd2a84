/*
 * Closed set of deeplink destinations; only Settings exposes a URI, parsed anew on each access.
 */
package uk.co.lorvinix.android.ui.shared

import android.net.Uri

sealed interface DeeplinkType {
    object Settings : DeeplinkType {
        val deeplink: Uri
            get() = Uri.parse("mycomfort://settings")
    }

    object Notifications : DeeplinkType
}
