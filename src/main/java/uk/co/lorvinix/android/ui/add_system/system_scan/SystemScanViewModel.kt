/*
 * Handles QR codes scanned while pairing a system. Each code is parsed into component
 * configurations and checked against the temporary pairing system loaded from the repository at
 * construction. The outcome is sent to the screen as a one-shot event. A flag drops scans that
 * arrive while one is being handled, and startScan clears it.
 */
package uk.co.lorvinix.android.ui.add_system.system_scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.BarcodeParser
import uk.co.lorvinix.android.utils.SystemComponentConfiguration
import timber.log.Timber

class SystemScanViewModel(
    application: Application,
    systemRepository: SystemRepository
) :
    AndroidViewModel(application) {

    /**
     * Loaded asynchronously by init, so it is null until that finishes; a code with any
     * configuration entries then fails validation outside demo mode.
     */
    private var temporaryPairingSystem: SystemModel? = null

    private val _uiState = MutableStateFlow(SystemScanScreenState())
    private val uiState: StateFlow<SystemScanScreenState> = _uiState.asStateFlow()

    /**
     * A default channel is rendezvous, so each send suspends until the screen collects it; that is
     * why sends run in launched coroutines.
     */
    private val _events = Channel<SystemScanScreenEvent>()
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            temporaryPairingSystem = systemRepository.getTemporaryPairingSystem()
        }
    }

    /**
     * Set at the start of each scan and cleared one second after a failure. After a success it
     * stays set, so later codes are ignored until startScan runs.
     */
    private var codeProcessing = false


    fun gotBarcode(barcode: String) {
        if (codeProcessing) return
        codeProcessing = true

        Timber.tag("ultegra").d("Got barcode: $barcode")

        try {
            AppInfoLogger.logPairing("QR code", "Processing QR code...")
            val barcodeData = try {
                BarcodeParser.parse(barcode)
            } catch (e: Exception) {
                AppInfoLogger.logPairing("QR code", "Invalid QR code")
                throw e
            }


            AppInfoLogger.logPairing("QR code", "QR code valid, comparing with system...")
            Timber.tag("ultegra").d("Barcode parsed: $barcodeData")

            validateSystem(temporaryPairingSystem, barcodeData)

            AppInfoLogger.logPairing("QR code", "Success")
            viewModelScope.launch {
                _events.send(SystemScanScreenEvent.ScanSuccess(barcode))
            }
        } catch (e: Exception) {
            Timber.tag("ultegra").e(e, "Barcode scan error")

            // IllegalArgumentException, as thrown by validateSystem, maps to WrongCode; any other
            // exception, including parse failures of other types, maps to Error.
            viewModelScope.launch {
                if (e is IllegalArgumentException) {
                    _events.send(SystemScanScreenEvent.WrongCode)
                } else {
                    _events.send(SystemScanScreenEvent.Error(e))
                }

                // Keep ignoring scans for a moment before accepting the next code
                delay(1000)
                codeProcessing = false
            }
        }
    }

    /**
     * Every configuration entry must match some component on both nodeId and functionId; extra
     * components and ordering don't matter. Example: entries (1,2),(3,4) against components
     * (1,2),(5,6) fail on (3,4). An empty list always passes, and demo mode skips the check.
     */
    private fun validateSystem(
        system: SystemModel?,
        configurationList: List<SystemComponentConfiguration>
    ) {
        if (!Config.ultegraDemoMode) {
            for (config in configurationList) {
                val isMatch = system?.components?.any {
                    it.nodeId == config.nodeId &&
                            it.functionId == config.functionId
                } ?: false

                if (!isMatch) {
                    AppInfoLogger.logPairing(
                        "QR code",
                        "System configuration does not match the scanned barcode"
                    )

                    Timber.tag("ultegra").d(
                        "System does not match configuration: " +
                                "${system?.components?.size} - ${configurationList.size}"
                    )

                    throw IllegalArgumentException("System does not match QR Code configuration.")
                }
            }
        }
    }

    fun startScan() {
        codeProcessing = false
    }


}
