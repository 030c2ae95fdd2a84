/*
 * Events the network settings overview screen can emit: full-screen loading, an error, an IP
 * address check result, a wrapped settings action, requests to update settings, scan the system or
 * start a direct connection.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

sealed interface NetworkSettingsScreenEvent {
    object FullScreenLoading : NetworkSettingsScreenEvent
    data class Error(val error: Throwable) : NetworkSettingsScreenEvent

    data class IpAddressChecked(val data: Boolean) : NetworkSettingsScreenEvent
    data class SettingsAction(val action: BaseSettingsNetworkAction) : NetworkSettingsScreenEvent

    /**
     * systemId is private, so it counts in equals and toString but code outside the class cannot
     * read it.
     */
    data class UpdateNetworkSettings(private val systemId: String) : NetworkSettingsScreenEvent

    data object ScanSystem : NetworkSettingsScreenEvent

    data class InitializeDirectConnection(private val systemId: String) : NetworkSettingsScreenEvent
}
