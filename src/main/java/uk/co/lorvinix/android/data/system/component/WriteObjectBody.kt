/*
 * Moshi JSON body for writing a value to an OID, with its type and subtype ids.
 */
package uk.co.lorvinix.android.data.system.component

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WriteObjectBody(
    @Json(name = "OID") val OID: String,
    @Json(name = "typeId") val typeId: Int,
    @Json(name = "subtypeId") val subtypeId: Int,
    @Json(name = "value") val value: Any,
)
