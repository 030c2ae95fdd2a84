/*
 * Declares the Retrofit calls for the signed-in user's devices: listing them, deleting one by its
 * id, and deleting several through a request body.
 */
package uk.co.lorvinix.android.data.device.repo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import uk.co.lorvinix.android.data.device.model.DeleteDevicesRequestBody
import uk.co.lorvinix.android.data.device.model.DevicesResponse

interface DeviceApi {

    @GET("users/me/devices")
    suspend fun getDevices(): DevicesResponse

    @DELETE("users/me/devices/{deviceId}")
    suspend fun deleteDevice(
        @Path("deviceId") deviceId: String
    ): Response<Unit>

    @HTTP(
        path = "users/me/devices",
        method = "DELETE",
        hasBody = true,
    )
    suspend fun deleteDevices(
        @Body
        data: DeleteDevicesRequestBody
    ): Response<Unit>
}
