/*
 * Function entry from JSON: fctId is required, while type, lock flag and name are optional and may
 * be null.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class FunctionData(
    @Json(name = "fctId")
    val fctId: Int,
    @Json(name = "fctType")
    val fctType: Int?,
    @Json(name = "lock")
    val lock: Boolean?,
    @Json(name = "name")
    val name: String?
)
