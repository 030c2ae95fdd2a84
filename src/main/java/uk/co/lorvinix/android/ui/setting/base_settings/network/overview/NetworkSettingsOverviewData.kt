/*
 * Holds one system's network status as Payload values, all starting at Payload.Loading, and turns
 * them into display strings through a Context. Each string method reads only what getData yields
 * and falls back to a dash when there is no value.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.NetworkInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.base_settings.model.WifiStatus
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

/**
 * The defaults let an instance exist before any status is known, and newer statuses are swapped in
 * by copy.
 */
data class NetworkSettingsOverviewData(
    val systemId: String = "",
    val isDirectConnection: Boolean = false,
    val networkInfo: Payload<NetworkInfoStatus> = Payload.Loading,
    val vpnStatus: Payload<VpnStatus> = Payload.Loading,
    val vpnActive: Payload<Boolean> = Payload.Loading,
    val wifiStatus: Payload<WifiStatus> = Payload.Loading,
    val alarmInfoStatus: Payload<AlarmInfoStatus> = Payload.Loading,
) {

    /**
     * The LAN text depends on two payloads. A true link state defers to the VPN status, a false
     * one gives the plugged string, and a missing link state gives a dash.
     */
    fun lanStatusString(context: Context): String {
        return when {
            networkInfo.getData()?.linkState == true ->
                when (vpnStatus.getData()?.status) {
                    // Only status 11 is singled out here; any other non-null status counts as
                    // connected.
                    11 -> context.getString(R.string.ip_conflict)
                    null -> "-"
                    else -> context.getString(R.string.dhcp_connected)
                }

            networkInfo.getData()?.linkState == false -> context.getString(R.string.dhcp_plugged)
            else -> "-"
        }
    }

    /**
     * This method and alarmStatusString map values the same way: true gives enabled, false gives
     * switched off, and no value gives a dash.
     */
    fun vpnActiveStatusString(context: Context): String {
        return when (vpnActive.getData()) {
            true -> context.getString(R.string.enabled)
            false -> context.getString(R.string.switched_off)
            null -> "-"
        }
    }

    fun alarmStatusString(context: Context): String {
        return when (alarmInfoStatus.getData()?.active) {
            true -> context.getString(R.string.enabled)
            false -> context.getString(R.string.switched_off)
            null -> "-"
        }
    }

}
