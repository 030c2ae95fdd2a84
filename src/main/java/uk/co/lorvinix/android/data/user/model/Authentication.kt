/*
 * Holds the authentication token, read by Moshi from the "auth_token" JSON field.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json

data class Authentication(

    @Json(name = "auth_token")
    val authToken: String

)
