/*
 * Names the rows of the network settings overview; each row's id string is its constant's name.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

enum class NetworkSettingsOverviewScreenItems {
    lanStatus,
    vpnActiveStatus,
    alarmStatus,
    alarmUrl,
    lanSettings,
    wlanSettings,
    certificate,
    networkChange,
    directConnection
}
