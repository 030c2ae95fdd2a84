/*
 * Root of the statistics configuration JSON: lists of oid, package and component entries, each
 * empty when its key is absent.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsConfiguration(
    @Json(name = "oids") val oids: List<StatisticsOidEntry> = emptyList(),
    @Json(name = "packages") val packages: List<StatisticsPackageEntry> = emptyList(),
    @Json(name = "components") val components: List<StatisticsComponentEntry> = emptyList(),
)
