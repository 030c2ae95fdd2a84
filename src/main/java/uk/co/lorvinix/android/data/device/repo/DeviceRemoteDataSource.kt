/*
 * Sends device requests to either the real DeviceApi or DemoApi, chosen by Config.isDemoMode.
 */
package uk.co.lorvinix.android.data.device.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.device.model.DeleteDevicesRequestBody

class DeviceRemoteDataSource(
    private val api: DeviceApi,
    private val demoApi: DemoApi
) {
    /**
     * The getter is read on every call, so a change to demo mode applies to the next request.
     */
    private val current
        get() =
            when (Config.isDemoMode) {
                true -> demoApi
                false -> api
            }

    suspend fun deleteDevice(deviceId: String) {
        current.deleteDevice(deviceId)
    }

    suspend fun deleteDevices() {
        current.deleteDevices(DeleteDevicesRequestBody())
    }

    /**
     * Unwraps the response and returns only its devices list.
     */
    suspend fun getDevices() =
        current.getDevices().devices
}
