package uk.co.lorvinix.android.data.system.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import uk.co.lorvinix.android.data.base_settings.model.SystemScanStatus
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger

@Singleton
class SystemRepository @Inject constructor(
    private val demoApi: DemoApi,
) : BaseRepository() {

    private suspend fun readSystemStatus(systemModel: SystemModel, retryCount: Int = 0, forceDemoMode: Boolean) {
        lg("read system scan status")
        AppInfoLogger.logPairing("System scan", "Checking status...")

        // Demo mode reads the scan status from demoApi instead of the system's network API.
        val api: DigestGenericApi = if (forceDemoMode) {
            demoApi
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel)
        }

        val url = BaseSettingsRequest(systemModel).systemScanStatusUrl()

        val systemScanStatus: SystemScanStatus = api.scanSystemStatus(url)

        when {
            systemScanStatus.isDone() -> {
                AppInfoLogger.logPairing("System scan", "Done")
                lg("read system scan status done")
                return
            }

            systemScanStatus.isRunning() -> {
                AppInfoLogger.logPairing("System scan", "Still running...")
                lg("read system scan status retry")
                // While the scan is still running, wait 2 seconds and poll again; each retry is a
                // nested suspend call, so polling ends only on done or an unknown status.
                delay(2_000)
                readSystemStatus(systemModel, retryCount + 1, forceDemoMode)
            }

            else -> {
                AppInfoLogger.logPairing("System scan", "Undefined status")
                // Any status that is neither done nor running throws IllegalStateException and
                // stops the polling.
                error("System scan status failed")
            }
        }
    }

}
