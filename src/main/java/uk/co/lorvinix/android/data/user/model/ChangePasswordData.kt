/*
 * Holds three required values, two strings and a Boolean, under the JSON keys current_password,
 * password and keep_devices_signed_in.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordData(
    @Json(name = "current_password")
    val current_password: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "keep_devices_signed_in")
    val keep_devices_signed_in: Boolean,
)
