package uk.co.lorvinix.android.ui.add_system.system_search

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

/**
 * Sealed and Parcelable, so an event can be saved in a Bundle, and a `when` over events must
 * handle every case listed here.
 */
sealed interface SystemSearchEvent : Parcelable {

    @Parcelize
    data class Error(val exception: Throwable) : SystemSearchEvent

    /**
     * Permissions are missing
     */
    @Parcelize
    data class MissingPermissions(val permissionState: WifiPermissionState) :
        SystemSearchEvent

    /**
     * A connection error occurred with a system
     */
    @Parcelize
    data class ConnectionError(private val exception: Exception) :
        SystemSearchEvent

    /**
     * A system was connected
     */
    @Parcelize
    object Connected : SystemSearchEvent

    /**
     * A scan operation has been error out
     */
    @Parcelize
    data class ScanError(val exception: Exception) : SystemSearchEvent
}
