/*
 * Holds whether a system is online, read from the JSON key "connection".
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemConnectionModel (
        @Json(name = "connection") val isOnline: Boolean?
) {
}
