/*
 * Sealed, Parcelable outcome of a direct Wi-Fi connection attempt, each case carrying a possibly
 * null system. Success holds the connect result, MissingPermissions the permission state, and two
 * failure cases hold a Throwable.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.wifi.WifiConnectResult
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

sealed interface DirectWifiConnectionEvent : Parcelable {
    @Parcelize
    data class Success(
        override val system: SystemModel?,
        private val wifiResponse: WifiConnectResult
    ) : DirectWifiConnectionEvent

    @Parcelize
    data class MissingPermissions(
        override val system: SystemModel?,
        val permissionState: WifiPermissionState
    ) : DirectWifiConnectionEvent

    @Parcelize
    data class WifiConnectionError(
        override val system: SystemModel?,
        private val error: Throwable
    ) : DirectWifiConnectionEvent

    @Parcelize
    data class Error(
        override val system: SystemModel?,
        private val error: Throwable
    ) : DirectWifiConnectionEvent

    /**
     * Every case overrides this through its constructor.
     */
    val system: SystemModel?
}
