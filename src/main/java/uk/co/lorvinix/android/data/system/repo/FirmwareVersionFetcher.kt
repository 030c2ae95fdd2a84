/*
 * Asks the repository for a system's remote device info only when the system lacks base settings;
 * otherwise it logs the skip and returns null without any remote call.
 */
package uk.co.lorvinix.android.data.system.repo

import timber.log.Timber

import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.system.model.SystemModel

class FirmwareVersionFetcher(
    private val systemModel: SystemModel,
    private val repository: SystemRepository
) {

    suspend operator fun invoke(): SystemDeviceInfo? {
        if (systemModel.hasBaseSettings) {
            Timber.d("System ${systemModel.id} already has a firmware version")
            return null
        }
        return repository.getDeviceInfoFromRemote(systemModel)
    }
}
