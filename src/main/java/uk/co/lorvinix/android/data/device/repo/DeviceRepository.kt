package uk.co.lorvinix.android.data.device.repo

import android.content.Context
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.RemotePreference
import uk.co.lorvinix.android.data.device.model.Device

/**
 * The signed-in devices of the account: the server's list, kept in the devices table.
 */
class DeviceRepository(
    context: Context,
    private val local: DeviceLocalDataSource,
    private val remote: DeviceRemoteDataSource,
) : BaseRepository(context) {

    /**
     * The stored devices; each collection first fetches the list from the server and stores it,
     * and every later change of the table emits again.
     */
    fun getDevices() = subscribeToData(
        local.getAll(), { remote.getDevices() }, { local.createOrUpdateAll(it!!) }, RemotePreference.PREFER
    )

    /**
     * Fetches the list from the server and replaces the stored one.
     */
    fun reloadDevices() = getDataOnce(
        remote = { remote.getDevices() },
        localUpdate = { local.createOrUpdateAll(it!!) },
        remotePreference = RemotePreference.FORCE,
    )

    /**
     * Signs the device out on the server, then removes it from the stored list.
     */
    fun logoutDevice(device: Device) = getDataOnce(
        remote = { remote.deleteDevice(device.id) },
        localUpdate = { local.delete(device) },
        remotePreference = RemotePreference.FORCE,
    )

    /**
     * Signs out every other device on the server and keeps only the entries with this device's
     * identifier.
     */
    fun logoutOtherDevices(identifier: String) = getDataOnce(
        remote = { remote.deleteDevices() },
        localUpdate = { local.clearExceptIdentifier(identifier) },
        remotePreference = RemotePreference.FORCE,
    ).map { }

    suspend fun logout() = local.clear()
}
