package uk.co.lorvinix.android.data.system.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemConnectionModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.utils.wifi.LANConnectionFailedException

// Excerpt: this part of SystemRepository holds the system activation flow, the
// connectivity and VPN status check, and the cancellation of running operations.
// Members used here and declared elsewhere in the class:
//   private suspend fun configureCertificate(api: DigestGenericApi, retry: Int)
@Singleton
class SystemRepository @Inject constructor(
    private val demoApi: DemoApi,

    internal val local: SystemLocalDataSource,
    internal val remote: SystemRemoteDataSource,

    internal val circuitRepo: CircuitRepository,
    internal val boilerRepo: BoilerRepository,
    internal val bufferRepo: BufferRepository,
    internal val solarRepo: SolarRepository,
    internal val hotWaterRepo: HotWaterRepository,
    @SystemUpdateScope internal val systemUpdateScope: CoroutineScope,
    @SystemUpdateMap internal val systemUpdateMap: MutableList<String>,

    ) :  BaseRepository() {

    private var refreshJob: Job? = null

    suspend fun activatePendingSystemsSilently() {

        val pendingActivations = local.getPendingActivations()
        for (activation in pendingActivations) {
            try {
                // Demo mode is read for each activation, so a mode change during the loop affects
                // the remaining ones.
                val isDemoMode = Config.isDemoMode()
                activateSystem(activation, false, isDemoMode)
            } catch (e: Exception) {
                // Silently fail, we'll try again next time
            }
        }
    }


    suspend fun activateSystem(activation: SystemActivation, activateLater: Boolean, forceDemoMode: Boolean) {
        try {
            if (forceDemoMode) {
                AppInfoLogger.logPairing("Activation", "Activating system...")
                // Demo mode only logs and waits; neither the local nor the remote source is
                // touched, so a pending record is never cleared here.
                delay(
                    timeMillis = 400
                )

                AppInfoLogger.logPairing("Activation", "System activated")

            } else if (!isOnline() || activateLater) {
                // Offline or deferred activations are only queued locally and count as success to
                // the caller.
                local.createActivation(activation)
                return
            } else {
                AppInfoLogger.logPairing("Activation", "Activating system...")
                remote.activateSystem(activation)
                AppInfoLogger.logPairing("Activation", "System activated")
                // The pending record is cleared only after the remote call returns; if that call
                // throws, the catch stores it again.
                local.clearActivation(activation.id)
            }

        } catch (e: Exception) {
            AppInfoLogger.logPairing("Activation", "Failed to activate system: " + e.localizedMessage)
            Logger.e("Error activating system, activation ${activation.id}")
            // A failed activation is stored again before rethrowing, so
            // activatePendingSystemsSilently picks it up on its next run.
            local.createActivation(activation)
            throw e
        }
    }

    fun canActivateSystem(): Boolean {
        return isOnline()
    }


    fun cancelOperations() {
        // cancelChildren stops running updates but leaves the scope's own job active, so the
        // shared scope can still launch later work.
        systemUpdateScope.coroutineContext.cancelChildren()
        refreshJob?.cancel()
        // Update markers are cleared after cancelling, so no cancelled update stays marked as in
        // progress.
        systemUpdateMap.clear()
        circuitRepo.clearAllUpdateStates()
        boilerRepo.clearAllUpdateStates()
        bufferRepo.clearAllUpdateStates()
        solarRepo.clearAllUpdateStates()
        hotWaterRepo.clearAllUpdateStates()

    }


    suspend fun checkConnectivityAndVPNSetup(systemModel: SystemModel, forceDemoMode: Boolean): VpnStatus {


        // step 1, check if connection is online
        val api = if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(systemModel)
        val baseSettingsRequest = BaseSettingsRequest(systemModel)


        // Connectivity check, if this fails we are offline
        val systemConnectionModel: SystemConnectionModel
        try {
            AppInfoLogger.logPairing("Connectivity", "Checking...")
            systemConnectionModel = api.checkConnection()
        } catch (e: Exception) {
            AppInfoLogger.logPairing("Connectivity", "System offline: " + e.localizedMessage)

            // Whatever made checkConnection fail, callers only see LANConnectionFailedException;
            // the original message goes to the pairing log alone.
            throw LANConnectionFailedException()
        }

        // isOnline is nullable, so a missing value counts as offline just like false.
        if (systemConnectionModel.isOnline != true) {
            AppInfoLogger.logPairing("Connectivity", "System offline")
            throw LANConnectionFailedException()
        } else {
            AppInfoLogger.logPairing("Connectivity", "System online")
        }


        configureCertificate(api, 0)


        // step 2, check VPN status and, while it is still being set up, check once more after a short wait
        AppInfoLogger.logPairing("VPN", "Checking status...")
        var vpnStatus = api.getVpnStatus(baseSettingsRequest.vpnStatusUrl())
        // Only one recheck, 1000 ms later; the returned status may still be 10 or 6.
        if (vpnStatus.status == 10 || vpnStatus.status == 6) {
            AppInfoLogger.logPairing("VPN", "Status = " + vpnStatus.status)
            // wait and check again
            delay(1000)
            vpnStatus = api.getVpnStatus(baseSettingsRequest.vpnStatusUrl())
        }


        // status 11 means the VPN is set up; any other status is only logged and returned
        if (vpnStatus.status != 11) {
            AppInfoLogger.logPairing("VPN", "Status not OK, status " + vpnStatus.status)
        } else {
            AppInfoLogger.logPairing("VPN", "Status OK")
        }



        // A status other than 11 is not an error here, so callers must inspect it themselves.
        return vpnStatus
    }


}
