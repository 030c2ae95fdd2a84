package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

/**
 * Events of the home Wi-Fi pairing screen. Parcelable, because the screen keeps the event of an
 * open dialog in rememberSaveable.
 */
sealed interface WifiParingScreenEvent : Parcelable {
    @Parcelize
    data class Error(val error: Throwable) : WifiParingScreenEvent

    @Parcelize
    data class MissingPermissions(val permissionState: WifiPermissionState) : WifiParingScreenEvent

    @Parcelize
    data class ScanError(val exception: Throwable) : WifiParingScreenEvent

    /**
     * The network is hidden or secured, so the user must enter its credentials.
     */
    @Parcelize
    data class NeedsWifiCredentials(val itemState: WifiListItemState) : WifiParingScreenEvent

    /**
     * The password is blank; the entered values are kept so the user can confirm them.
     */
    @Parcelize
    data class WifiNoPasswordWarning(
        val itemState: WifiListItemState,
        val ssid: String?,
        val password: String
    ) : WifiParingScreenEvent

    @Parcelize
    data class ConnectionError(val error: Throwable) : WifiParingScreenEvent

    @Parcelize
    data class HomeWifiConnectionError(val error: Throwable) : WifiParingScreenEvent

    @Parcelize
    data class CertificateError(
        val error: Throwable,
        val message: String? = null
    ) : WifiParingScreenEvent

    @Parcelize
    object WifiConnectionCheckError : WifiParingScreenEvent

    @Parcelize
    object UDPBroadcastError : WifiParingScreenEvent

    @Parcelize
    object UDPIPError : WifiParingScreenEvent

    @Parcelize
    object UDPGenericError : WifiParingScreenEvent

    @Parcelize
    object Success : WifiParingScreenEvent
}
