/*
 * Describes one system in an activation request, serialised with Moshi under the given JSON names
 * and Parcelable for passing between Android components. Only systemStatus and boilerImageName
 * default to null. boilerSerialNumber is nullable but has no default, so callers must always pass
 * it, even as null.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * generateAdapter = true pairs this class with SystemActivationRequestBodySystemJsonAdapter, which
 * reads and writes these fields.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SystemActivationRequestBodySystem(
    @Json(name = "mac_address") val macAddress: String,
    @Json(name = "name") val name: String,
    @Json(name = "address1") val address1: String,
    @Json(name = "address2") val address2: String,
    @Json(name = "postcode") val postcode: String,
    @Json(name = "city") val city: String,
    @Json(name = "region") val region: String,
    @Json(name = "country") val country: String,
    @Json(name = "system_status") val systemStatus: String? = null,
    @Json(name = "boiler_image_name") val boilerImageName: String? = null,
    @Json(name = "serial_number") val serialNumber: String,
    @Json(name = "boiler_serial_number") val boilerSerialNumber: String?,
    @Json(name = "ssid") val ssid: String,
    @Json(name = "boiler") val boiler: String
) : Parcelable
