/*
 * Request body carrying one flag, sent as include_current_device, which is false unless set.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDevicesRequestBody(
    @Json(name = "include_current_device") val includeCurrentDevice: Boolean = false,
)
