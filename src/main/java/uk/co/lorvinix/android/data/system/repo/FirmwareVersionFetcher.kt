package uk.co.lorvinix.android.data.system.repo

import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.system.model.SystemModel
import unnamed.LogHolder

class FirmwareVersionFetcher(
    private val systemModel: SystemModel,
    private val repository: SystemRepository
) {

    suspend operator fun invoke(): SystemDeviceInfo? {
        // A null result can mean the fetch was skipped because base settings already exist.
        if (systemModel.hasBaseSettings) {
            LogHolder.log(null, "System ${systemModel.id} already has a firmware version")
            return null
        }
        return repository.getDeviceInfoFromRemote(systemModel)
    }
}
