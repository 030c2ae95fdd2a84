/*
 * View model for the system configuration step of pairing: on creation it loads the system and,
 * unless the id is the temporary code id, writes date and time to it. For a system whose boiler is
 * "aerowin_evo" and whose connection type is unknown, it also rewrites the device logger's
 * datapoints. The screen reads uiState and one-shot events, then calls configureCertificate,
 * disconnect or skipConfiguration, which end by sending Ready (configureCertificate only on
 * success). Those calls use system!!, so they rely on the load in init having finished.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkSSIDStatus
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.wifi.LANConnectionFailedException
import uk.co.lorvinix.android.utils.wifi.WifiManager

class ConfigureSystemViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val forceDemoMode: Boolean,
    private val systemRepo: SystemRepository,
    private val wifiManager: WifiManager,
) : AndroidViewModel(application) {

    /**
     * Both navigation arguments are required; a missing one throws while the view model is being
     * built.
     */
    private val systemId = savedStateHandle.get<String>("systemId") ?: throw IllegalArgumentException("Please provide a systemId argument.")
    val provider = savedStateHandle.get<String>("provider") ?: throw IllegalArgumentException("Please provide a provider argument.")

    private var system: SystemModel? = null

    /**
     * Only the temporary code system starts ready and able to configure later, because init skips
     * the date and time write for it; every other system stays not ready until that write
     * succeeds.
     */
    private val _uiState = MutableStateFlow(
        ConfigureSystemScreenState(
            systemId = systemId,
            ready = systemId == SystemModel.tempUltegraCodeSystemId,
            canConfigureLater = systemId == SystemModel.tempUltegraCodeSystemId
        )
    )

    val uiState: StateFlow<ConfigureSystemScreenState> = _uiState.asStateFlow()

    /**
     * A channel created without arguments is a rendezvous channel, so send suspends until the
     * screen collects, and receiveAsFlow hands each event to a single collector.
     */
    private val _events = Channel<ConfigureSystemScreenEvent>()
    val events: Flow<ConfigureSystemScreenEvent> = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            val fullSystem = systemRepo.getFullSystemOnce(systemId)
            system = fullSystem
            // If no stored system matches systemId, the temporary pairing system is used, and
            // system may still be null after this.
            if (system == null) {
                system = systemRepo.getTemporaryPairingSystem()
            }

            if (systemId != SystemModel.tempUltegraCodeSystemId) {
                updateDateAndTime()
            }

            // the logger is only set up for AeroWIN Evo systems without a known connection type
            if (system?.usesDirectConnection == null && system?.boiler == "aerowin_evo") {
                configureLogger()
            }
        }
    }

    private var writingLoggerJob: Job? = null

    private suspend fun configureLogger() {
        // Returns without starting a new job while an earlier logger job is still running.
        if (writingLoggerJob?.isActive == true) return

        system?.let { loggerSystem ->
            writingLoggerJob = viewModelScope.launch {
                val api = SystemModelNetworkHelper.getAndInitApi(loggerSystem)
                AppInfoLogger.logPairing("Logger", "Start")
                val systemUrl = loggerSystem.systemUrl
                // Tracks whether the outside temperature datapoint has been added, which happens
                // for the first circuit only.
                var written = false
                try {
                    // Existing datapoints are deleted and the logger is stopped before new points
                    // are added, and it is started again at the end; if any call throws, the rest,
                    // including the restart, is skipped and only a log entry records it.
                    val deleteUrl = BaseUrls.deleteLoggerDatapoints(systemUrl)
                    api.callDeleteWithoutResponse(deleteUrl)
                    val stopUrl = BaseUrls.useLogger(systemUrl, "stop")
                    api.callPostWithoutResponse(stopUrl)

                    // Only boilers of the AeroWin function type are logged; for nodeId 3 and
                    // functionId 7 the first id is "3/7/51/100".
                    system?.boilers?.filter { it.functionType == FunctionType.boilerAeroWin }?.forEach {
                        val nodeId = it.nodeId
                        val functionId = it.functionId
                        logData(api, systemUrl, "Betriebswahl", "$nodeId/$functionId/51/100")
                        logData(api, systemUrl, "Betriebsphase", "$nodeId/$functionId/51/101")
                        logData(api, systemUrl, "COP-Aktuell", "$nodeId/$functionId/52/040")
                        logData(api, systemUrl, "Vorlauftemperatur", "$nodeId/$functionId/52/015")
                        logData(api, systemUrl, "Ruecklauftemperatur", "$nodeId/$functionId/52/016")
                    }

                    // Each hot water function adds an actual and a target temperature datapoint.
                    system?.hotWater?.forEach {
                        val nodeId = it.nodeId
                        val functionId = it.functionId
                        logData(api, systemUrl, "Warmwassertemperatur", "$nodeId/$functionId/0/4")
                        logData(api, systemUrl, "Warmwasser-Solltemperatur", "$nodeId/$functionId/1/4")
                    }

                    system?.circuits?.let { circuits ->
                        circuits.forEach {
                            val nodeId = it.nodeId
                            val functionId = it.functionId
                            logData(api, systemUrl, "Betriebswahl", "$nodeId/$functionId/51/112")
                            logData(api, systemUrl, "Raumtemperatur", "$nodeId/$functionId/0/1")
                            logData(api, systemUrl, "Vorlauftemperatur", "$nodeId/$functionId/0/2")
                            logData(api, systemUrl, "Vorlauf-Solltemperatur", "$nodeId/$functionId/1/2")
                            // the outside temperature is only logged once
                            if (!written) {
                                logData(api, systemUrl, "Aussentemperatur", "$nodeId/$functionId/0/0")
                                written = true
                            }
                        }
                    }

                    // start the logger again!
                    api.callPostWithoutResponse(BaseUrls.useLogger(systemUrl, "start"))
                    AppInfoLogger.logPairing("Logger", "Done")
                } catch (e: Exception) {
                    AppInfoLogger.logPairing("Logger", "Failed writing: ${e.localizedMessage}")
                }
            }
        }
    }

    /**
     * A failure to disable the device's WLAN is caught and ignored, including a null system, so
     * the phone still disconnects afterwards.
     */
    private suspend fun disableWlanAndDisconnect() {
        try {
            systemRepo.setSystemWifiInfo(
                system!!,
                WifiNetworkSSIDStatus(disable = true),
                forceDemoMode
            )
        } catch (e: Exception) {
            e.message
        }
        wifiManager.disconnect(getApplication())
    }

    /**
     * The datapoint id is wrapped as "1/<id>/0", so "3/7/51/100" is posted as "1/3/7/51/100/0".
     */
    private suspend fun logData(api: DigestGenericApi, systemUrl: String, name: String, id: String) {
        val url = BaseUrls.addLoggerDatapoint(systemUrl, name, "1/$id/0")
        AppInfoLogger.logPairing("Logger", "Writing $id")
        api.callPostWithoutResponse(url)
    }

    private suspend fun updateDateAndTime() {
        try {
            // ready stays false while writing and ends true only when the write succeeds.
            _uiState.update { it.copy(ready = false) }
            systemRepo.setDateAndTime(system!!, forceDemoMode)
        } catch (e: Exception) {
            _uiState.update { it.copy(ready = false) }
            _events.send(ConfigureSystemScreenEvent.Error(e))
            return
        }
        AppInfoLogger.logPairing("Configuration", "Configuration successful")
        _uiState.update { it.copy(ready = true) }
    }

    fun configureCertificate() {
        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLanLoading = true) }
                // A null system throws here and is reported through the catch below as a
                // CertificateError.
                val result = systemRepo.checkConnectivityAndVPNSetup(system!!, forceDemoMode)
                // An unsuccessful check sends the result's own status message with the error. On
                // success the screen gets LanConnected, then the device WLAN is disabled and the
                // phone disconnects, and Ready follows.
                if (!result.isSuccess()) {
                    _events.send(
                        ConfigureSystemScreenEvent.CertificateError(
                            Exception("Error connecting to the system"),
                            result.statusMessage(getApplication())
                        )
                    )
                } else {
                    AppInfoLogger.logPairing("Home WiFi", "System ready for activation")
                    _events.send(ConfigureSystemScreenEvent.LanConnected)

                    disableWlanAndDisconnect()
                    _events.send(ConfigureSystemScreenEvent.Ready)
                }
                // isLanLoading is cleared on both the success and the failure path and again in
                // the catch, so the spinner is not left on.
                _uiState.update { it.copy(isLanLoading = false) }
            } catch (e: Exception) {
                // A LAN connection failure is reported separately from other errors so the screen
                // can tell the connection check apart from certificate setup.
                if (e is LANConnectionFailedException) {
                    _events.send(ConfigureSystemScreenEvent.ConnectionCheckError(e))
                } else {
                    _events.send(ConfigureSystemScreenEvent.CertificateError(e))
                }
                _uiState.update { it.copy(isLanLoading = false) }
            }
        }
    }

    fun isNetworkSettings(): Boolean {
        // A provider starting with "biowin" always shows network settings; one starting with
        // "aero" shows them only when configuring later is not allowed, so any system other than
        // the temporary code one. Any other provider returns false.
        return provider.startsWith("biowin") || (provider.startsWith("aero") && !_uiState.value.canConfigureLater)
    }

    fun disconnect() {
        viewModelScope.launch {
            // Uses isLaterLoading rather than isLanLoading, so only the configure-later action
            // shows progress.
            _uiState.update { it.copy(isLaterLoading = true) }
            disableWlanAndDisconnect()
            _uiState.update { it.copy(isLaterLoading = false) }
            _events.send(ConfigureSystemScreenEvent.Ready)
        }
    }

    fun skipConfiguration() {
        viewModelScope.launch {
            // Skipping sends Ready without contacting the device or changing the phone's
            // connection.
            _events.send(ConfigureSystemScreenEvent.Ready)
        }
    }
}
