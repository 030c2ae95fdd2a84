package uk.co.lorvinix.android.data.statistics.repo.model

import M8.n_2
import M8.r_2

/**
 * Every field has a default, so an empty JSON object yields an empty configuration.
 */
@r_2(generateAdapter = true)
data class StatisticsConfiguration(
    @n_2(name = "oids") val oids: List<StatisticsOidEntry> = emptyList(),
    @n_2(name = "packages") val packages: List<StatisticsPackageEntry> = emptyList(),
    @n_2(name = "components") val components: List<StatisticsComponentEntry> = emptyList(),
)
