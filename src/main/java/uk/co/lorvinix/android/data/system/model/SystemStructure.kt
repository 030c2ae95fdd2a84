/*
 * Moshi-decoded wrapper whose single "structure" list of lookup models may be null.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemStructure(
    @Json(name = "structure") val structure: List<LookupRemoteModel>?
)
