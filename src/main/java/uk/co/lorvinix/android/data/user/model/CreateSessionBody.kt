package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonClass

/**
 * Body of POST sessions (sign in); both fields are required.
 */
@JsonClass(generateAdapter = true)
data class CreateSessionBody(
    val email: String,
    val password: String,
)
