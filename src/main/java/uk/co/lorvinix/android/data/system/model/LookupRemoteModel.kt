/*
 * Lookup result holding an optional list of FunctionData entries, an optional program id, and a
 * required integer nodeId.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LookupRemoteModel(
    @Json(name = "functions")
    val functions: List<FunctionData>?,
    @Json(name = "programId")
    val programId: String?,
    @Json(name = "nodeId")
    val nodeId: Int
)
