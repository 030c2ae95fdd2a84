package uk.co.lorvinix.android.data.statistics.domain.model

import text.holder.LocalizedText

/**
 * A component: a logical group of OIDs together with the ids of its
 * packages and its [StatisticsOidQualification].
 */
data class StatisticsComponent(
    val id: String,
    val name: LocalizedText,
    val oids: List<QualifiedStatisticsOid>,
    val packageIds: List<String>,
    val qualification: StatisticsOidQualification,
)
