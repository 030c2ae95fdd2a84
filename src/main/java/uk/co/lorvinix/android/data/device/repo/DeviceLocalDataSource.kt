/*
 * Thin wrapper over DeviceDao for local device storage that stamps each saved device with the
 * current time.
 */
package uk.co.lorvinix.android.data.device.repo

import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.device.model.Device

class DeviceLocalDataSource(
    private val dao: DeviceDao
) {
    suspend fun clear() = dao.clear()

    suspend fun clearExceptIdentifier(identifier: String) = dao.clearExceptIdentifier(identifier)

    /**
     * Replaces the whole table, so devices missing from the list are removed and an empty list
     * empties the table.
     */
    suspend fun createOrUpdateAll(devices: List<Device>) {
        dao.reCreateAll(devices.map { it.copy(lastUpdateDate = LocalDateTime.now()) })
    }

    suspend fun delete(vararg device: Device) {
        dao.delete(*device)
    }

    fun getAll() = dao.getAll()
}
