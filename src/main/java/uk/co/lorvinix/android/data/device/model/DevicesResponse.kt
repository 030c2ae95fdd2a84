/*
 * Wraps the required devices list found under the JSON key devices.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicesResponse(
    @Json(name = "devices") val devices: List<Device>
)
