/*
 * Moshi nests the user update content under a "user" JSON key.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateData(
    @Json(name = "user")
    val user: UpdateUserContentData
)
