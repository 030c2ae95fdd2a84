/*
 * Maps one entry of a JSON components list to an id plus its oid and package strings, both
 * defaulting to empty lists.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsComponentEntry(
    @Json(name = "id") val id: String,
    @Json(name = "oids") val oids: List<String> = emptyList(),
    @Json(name = "packages") val packages: List<String> = emptyList(),
)
