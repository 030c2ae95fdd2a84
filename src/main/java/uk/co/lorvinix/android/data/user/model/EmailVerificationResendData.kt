/*
 * Wraps one required email string that Moshi reads and writes under the key email.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailVerificationResendData(
    @Json(name = "email")
    val email: String,
)
