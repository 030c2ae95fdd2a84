package uk.co.lorvinix.android.data.user.model

import M8.n_2
import M8.r_2

/**
 * No defaults: every field, including the boolean, must be present in the JSON.
 */
@r_2(generateAdapter = true)
data class ChangePasswordData(
    @n_2(name = "current_password")
    val current_password: String,
    @n_2(name = "password")
    val password: String,
    @n_2(name = "keep_devices_signed_in")
    val keep_devices_signed_in: Boolean,
)
