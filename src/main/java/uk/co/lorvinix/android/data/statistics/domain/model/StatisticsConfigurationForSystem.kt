package uk.co.lorvinix.android.data.statistics.domain.model

/**
 * Statistics configuration for a given system. Pairs a flat list of
 * qualified OIDs with the package and component metadata.
 *
 * All lists default to `emptyList()`.
 */
data class StatisticsConfigurationForSystem(
    val oids: List<QualifiedStatisticsOid> = emptyList(),
    val packages: List<StatisticsPackage> = emptyList(),
    val components: List<StatisticsComponent> = emptyList(),
)
