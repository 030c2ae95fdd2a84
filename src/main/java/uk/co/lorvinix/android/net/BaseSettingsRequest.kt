/*
 * Builds endpoint URLs for one controller by putting the given system's systemUrl in front of
 * fixed /api/1.0 paths. Read URLs pair with select variants that append the new value, mostly as a
 * value query parameter.
 */
package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.system.model.SystemModel

data class BaseSettingsRequest(val system: SystemModel) {

    fun dateTimeUrl(): String = "${system.systemUrl}/api/1.0/WsAdmin/systemtime"
    fun selectDateTimeUrl(dateTime: String): String = "${system.systemUrl}/api/1.0/WsAdmin/systemtime?value=$dateTime"

    fun timeZoneUrl(): String = "${system.systemUrl}/api/1.0/WsAdmin/systemtime/timezone"
    fun selectTimeZoneUrl(timezone: String): String = "${system.systemUrl}/api/1.0/WsAdmin/systemtime/timezone?value=$timezone"

    fun timeServerUrl(): String = "${system.systemUrl}/api/1.0/WsAdmin/systemtime/ntpserver"
    /**
     * Unlike the other select methods, this one puts the server name in the path, so server pool
     * gives .../ntpserver/select/pool.
     */
    fun selectTimeServerUrl(server: String) = "${system.systemUrl}/api/1.0/WsAdmin/systemtime/ntpserver/select/$server"

    /**
     * The interval sits under settings/systemtime, not under WsAdmin/systemtime like the other
     * time URLs.
     */
    fun timeIntervalUrl(): String = "${system.systemUrl}/api/1.0/WsAdmin/settings/systemtime/interval"
    fun selectTimeIntervalUrl(interval: String) = "${system.systemUrl}/api/1.0/WsAdmin/settings/systemtime/interval?value=$interval"

    fun networkInfoUrl(): String = "${system.systemUrl}/api/1.0/config/network"

    fun systemScanUrl(): String = "${system.systemUrl}/api/1.0/scan/nodes/scan"
    fun systemScanStatusUrl(): String = "${system.systemUrl}/api/1.0/scan/nodes/status"

    fun objectRequest(): String = "${system.systemUrl}/api/1.0/object"

    fun wifiStatusUrl(): String = "${system.systemUrl}/api/1.0/info/wifi/status"
    fun wifiConfigUrl(): String = "${system.systemUrl}/api/1.0/config/wlan"

    fun disableWlan(): String = "${system.systemUrl}/api/1.0/config/wlan/disable"
    fun directConnectionWifiConfigUrl(): String = "${system.systemUrl}/api/1.0/config/wlan/config"

    //region VPN
    fun vpnActiveStatusUrl(): String = "${system.systemUrl}/api/1.0/vpn/active"
    /**
     * Same path as vpnActiveStatusUrl; the only difference is state=1 here and state=0 in
     * deactivateVpnUrl.
     */
    fun activateVpnUrl(): String = "${system.systemUrl}/api/1.0/vpn/active?state=1"
    fun deactivateVpnUrl(): String = "${system.systemUrl}/api/1.0/vpn/active?state=0"

    fun vpnStatusUrl(): String = "${system.systemUrl}/api/1.0/vpn/status"
    fun vpnCSR(): String = "${system.systemUrl}/api/1.0/vpn/csr"
    fun vpnCRT(): String = "${system.systemUrl}/api/1.0/vpn/crt"
    //endregion

    fun alarmConfigUrl(): String = "${system.systemUrl}/api/1.0/config/Alarm"

    fun deviceInfoUrl(): String = "${system.systemUrl}/api/1.0/info/deviceinfo"
}
