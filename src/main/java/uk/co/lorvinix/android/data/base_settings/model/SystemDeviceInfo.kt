/*
 * Parcelable device identity record read from JSON, with every field optional.
 */
package uk.co.lorvinix.android.data.base_settings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SystemDeviceInfo(
    @Json(name = "checknumber") var checkNumber: String?,
    @Json(name = "serialnumber") var serialNumber: String?,
    @Json(name = "boiler_serial_number") var boilerSerialNumber: String?,
    @Json(name = "version") var version: String?,
    @Json(name = "mac") var macAddress: String?,
) : Parcelable {
    // Lower-cased version with all spaces and every "v" removed
    fun getCleanVersion(): String? {
        // For example, "V 1.2.3" becomes "1.2.3". A "v" anywhere is removed, so "dev2" becomes
        // "de2", and a null version stays null.
        return version
            ?.lowercase()
            ?.replace(" ", "")
            ?.replace("v", "")
    }
}
