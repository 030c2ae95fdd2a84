/*
 * Holds one statistics package read from JSON; absent oids default to an empty list and absent
 * priority to 0.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsPackageEntry(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "oids") val oids: List<String> = emptyList(),
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "component") val component: String,
)
