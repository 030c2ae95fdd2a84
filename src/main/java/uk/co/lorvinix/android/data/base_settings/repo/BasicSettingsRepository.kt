/*
 * Reads and writes the base settings of the currently selected system through its device API,
 * covering network, Wi-Fi, VPN, certificate, time and alarm settings. Most methods take the same
 * path: fetch the current system from SystemRepository, build a BaseSettingsRequest that supplies
 * the URLs, get an initialised DigestGenericApi from SystemModelNetworkHelper, then make one call.
 * The only state held here is certificateSent, which the certificate flows set and logout clears.
 * Every method that fetches the current system force-unwraps it, so a current system must exist
 * before any of them is called.
 */
package uk.co.lorvinix.android.data.base_settings.repo

import timber.log.Timber

import android.app.Application

import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfo
import uk.co.lorvinix.android.data.base_settings.model.NetworkInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeIntervalInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeServerInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.base_settings.model.WifiStatus
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest


class BasicSettingsRepository(application: Application, private val systemRepository: SystemRepository) :
    BaseRepository(application) {

    /**
     * Becomes true only after every step of requestCertificate or renewCertificate returns without
     * throwing. Outside code can read it, but only this class can change it.
     */
    var certificateSent = false
        private set

    fun logout() {
        certificateSent = false
    }

    // Logs the message under the "base_settings" tag.
    private fun logInfo(message: String) {
        Timber.tag("base_settings").d(message)
    }

    // region system
    suspend fun readSystem(retryCount: Int = 0) {
        // The !! throws a NullPointerException when no current system is selected.
        // getRequestForCurrentSystem and getDeviceInfo have the same precondition.
        val system = systemRepository.getCurrentSystemOnce()!!
        systemRepository.readSystem(system, retryCount)
        // Runs only after readSystem returns, and passes the same system object that was fetched
        // before the read.
        systemRepository.lookupAndSaveComponents(system)
    }

    /**
     * This is a custom getter, so each access calls getCurrentFullSystem again instead of reusing
     * one stored flow.
     */
    val currentSystemFlow get() = systemRepository.getCurrentFullSystem()

    suspend fun getCurrentSystem() = systemRepository.getCurrentFullSystemOnce()

    /**
     * Builds a new request and api on every call, so each caller works against whichever system is
     * current at the moment it is called.
     */
    suspend fun getRequestForCurrentSystem(): Pair<BaseSettingsRequest, DigestGenericApi> {
        val system = systemRepository.getCurrentSystemOnce()!!
        val api = SystemModelNetworkHelper.getAndInitApi(system)
        val request = BaseSettingsRequest(system)
        return request to api
    }
    // endregion

    suspend fun getDeviceInfo(): SystemDeviceInfo {
        // Makes two calls in sequence and merges them. The result is the device info with its
        // macAddress replaced by the one from the network info. If either call throws, nothing is
        // returned.
        val system = systemRepository.getCurrentSystemOnce()!!
        val api = SystemModelNetworkHelper.getAndInitApi(system)
        val request = BaseSettingsRequest(system)
        val systemInfo = api.deviceInfo(request.deviceInfoUrl())
        val networkInfo = api.getNetworkInfo(request.networkInfoUrl())
        return systemInfo.copy(macAddress = networkInfo.macAddress)
    }

    // region network & wifi
    suspend fun getNetworkInfo(): NetworkInfoStatus {
        val (request, api) = getRequestForCurrentSystem()
        return api.getNetworkInfo(request.networkInfoUrl())
    }

    suspend fun setLanNetworkInfo(data: LanWifiNetworkInfo) {
        logInfo("set lan status")
        val (request, api) = getRequestForCurrentSystem()
        // The data is converted with mapToLan before sending and goes to the same networkInfoUrl
        // that readLanNetworkInfo reads from.
        api.setLanNetworkInfo(request.networkInfoUrl(), data.mapToLan())
    }

    suspend fun readLanNetworkInfo(): LanWifiNetworkInfo {
        logInfo("read lan status")
        val (request, api) = getRequestForCurrentSystem()
        return api.getLanNetworkInfo(request.networkInfoUrl()).map()
    }

    suspend fun setWifiNetworkInfo(data: LanWifiNetworkInfo) {
        logInfo("set wifi status")
        val (request, api) = getRequestForCurrentSystem()
        api.setWifiInfoStatus(request.wifiConfigUrl(), data.mapToWifi())
    }

    suspend fun readWifiNetworkInfo(): LanWifiNetworkInfo {
        logInfo("read wifi status")
        val (request, api) = getRequestForCurrentSystem()
        // usesDirectConnection is a nullable Boolean. Only an explicit true picks the
        // direct-connection URL, while false or null falls through to wifiConfigUrl.
        return if (request.system.usesDirectConnection == true) {
            api.getWifiNetworkInfo(request.directConnectionWifiConfigUrl()).map()
        } else {
            api.getWifiNetworkInfo(request.wifiConfigUrl()).map()
        }
    }

    suspend fun readWifiStatus(): WifiStatus {
        logInfo("read wifi status")
        val (request, api) = getRequestForCurrentSystem()
        return api.getWifiStatus(request.wifiStatusUrl())
    }
    // endregion

    // region vpn
    suspend fun readVpnStatus(): VpnStatus {
        logInfo("read vpn status")
        val (request, api) = getRequestForCurrentSystem()
        return api.getVpnStatus(request.vpnStatusUrl())
    }

    suspend fun readVpnActiveStatus(): Boolean? {
        logInfo("read vpn active status")
        val (request, api) = getRequestForCurrentSystem()
        val result = api.getVpnActiveStatus(request.vpnActiveStatusUrl())
        // Maps the raw integer to a tri-state result. For example, 1 gives true and 0 gives false,
        // while any other value, such as 2 or null, gives null for an unknown state.
        return when (result) {
            1 -> true
            0 -> false
            else -> null
        }
    }

    suspend fun setVpnActiveStatus(value: Boolean) {
        logInfo("read vpn active status")
        val (request, api) = getRequestForCurrentSystem()
        // true selects the activate URL and false selects the deactivate URL. Either way the call
        // is a PUT whose response is not read.
        val url = if (value) {
            request.activateVpnUrl()
        } else {
            request.deactivateVpnUrl()
        }
        api.callPutWithoutResponse(url)
    }
    // endregion

    // region certificate stuff
    suspend fun requestCertificate() {
        // The CSR is first created with a POST and then sent with a PUT, both on the same vpnCSR
        // URL. If either call throws, certificateSent keeps its previous value.
        createCertificateCSR()
        sendCertificateCSR()
        certificateSent = true
    }

    /**
     * Follows the same two CSR steps as requestCertificate, then adds a download of the
     * certificate from vpnCRT. The flag is set only after all three steps succeed.
     */
    suspend fun renewCertificate() {
        createCertificateCSR()
        sendCertificateCSR()
        downloadCertificate()
        certificateSent = true
    }

    suspend fun createCertificateCSR() {
        logInfo("create certificate csr")
        val (request, api) = getRequestForCurrentSystem()
        api.callPostWithoutResponse(url = request.vpnCSR())
    }

    suspend fun sendCertificateCSR() {
        logInfo("send certificate csr")
        val (request, api) = getRequestForCurrentSystem()
        api.callPutWithoutResponse(url = request.vpnCSR())
    }

    suspend fun downloadCertificate() {
        logInfo("download certificate crt")
        val (request, api) = getRequestForCurrentSystem()
        api.getCertificateRequest(url = request.vpnCRT())
    }
    // endregion

    // region time
    suspend fun readDateTimeInfo(): DateTimeInfo {
        logInfo("read date time info")
        val (request, api) = getRequestForCurrentSystem()
        return api.getDateTimeInfo(request.dateTimeUrl())
    }

    suspend fun readTimeIntervalInfo(): TimeIntervalInfo {
        logInfo("read time interval info")
        val (request, api) = getRequestForCurrentSystem()
        return api.getTimeIntervalInfo(request.timeIntervalUrl())
    }

    suspend fun readTimeServerInfo(): List<TimeServerInfo> {
        logInfo("read time server info")
        val (request, api) = getRequestForCurrentSystem()
        return api.getTimeServerInfo(request.timeServerUrl())
    }

    suspend fun readTimeZoneInfo(): TimeZoneInfo {
        logInfo("read time zone info")
        val (request, api) = getRequestForCurrentSystem()
        return api.getTimeZoneInfo(request.timeZoneUrl())
    }

    /**
     * The value is built into the URL by selectDateTimeUrl rather than sent as a body. The other
     * time setters below work the same way.
     */
    suspend fun setDateTimeInfo(value: String) {
        logInfo("set date time info")
        val (request, api) = getRequestForCurrentSystem()
        api.setDateTimeInfo(request.selectDateTimeUrl(value))
    }

    suspend fun setTimeIntervalInfo(value: String) {
        logInfo("set time interval info")
        val (request, api) = getRequestForCurrentSystem()
        api.setTimeIntervalInfo(request.selectTimeIntervalUrl(value))
    }

    suspend fun setTimeServerInfo(value: String) {
        logInfo("set time server info")
        val (request, api) = getRequestForCurrentSystem()
        api.setTimeServerInfo(request.selectTimeServerUrl(value))
    }

    suspend fun setTimeZoneInfo(value: String) {
        logInfo("set time zone info")
        val (request, api) = getRequestForCurrentSystem()
        api.setTimeZoneInfo(request.selectTimeZoneUrl(value))
    }
    // endregion

    // region alarm
    suspend fun readAlarmStatus(): AlarmInfoStatus {
        logInfo("read alarm status")
        val (request, api) = getRequestForCurrentSystem()
        // Reads from the same alarmConfigUrl that setAlarmStatus writes to.
        return api.getAlarmStatus(request.alarmConfigUrl())
    }

    suspend fun setAlarmStatus(data: AlarmInfoStatus) {
        logInfo("set alarm status")
        val (request, api) = getRequestForCurrentSystem()
        // The AlarmInfoStatus is sent as it is, with no mapping step, unlike the LAN and Wi-Fi
        // setters.
        api.setAlarmInfoStatus(request.alarmConfigUrl(), data)
    }
    // endregion

}
